/*
 * Localized message holder built on the Eclipse NLS class. The static initializer fills each
 * public static String field from the resource bundle named by BUNDLE_NAME, matching field names
 * to property keys. The class is never instantiated; fields are read directly.
 */
package org.zendarex.product.version.control;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
  /**
   * Base name of the properties bundle in this package; locale-specific variants are chosen by NLS
   * at load time.
   */
  private static final String BUNDLE_NAME = "org.zendarex.product.version.control.messages"; //$NON-NLS-1$
  public static String NLS_Constants_0;
  public static String NLS_Constants_1;
  public static String NLS_Constants_10;
  public static String NLS_Constants_11;
  public static String NLS_Constants_12;
  public static String NLS_Constants_13;
  public static String NLS_Constants_14;
  public static String NLS_Constants_15;
  public static String NLS_Constants_16;
  public static String NLS_Constants_17;
  public static String NLS_Constants_18;
  public static String NLS_Constants_19;
  public static String NLS_Constants_2;
  public static String NLS_Constants_20;
  public static String NLS_Constants_21;
  public static String NLS_Constants_22;
  public static String NLS_Constants_23;
  public static String NLS_Constants_3;
  public static String NLS_Constants_4;
  public static String NLS_Constants_5;
  public static String NLS_Constants_6;
  public static String NLS_Constants_7;
  public static String NLS_Constants_8;
  public static String NLS_Constants_9;
  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages() {
  }
}
