/*
 * Supplies the update tool's localized text as public static String fields, each filled by one
 * NLSMap.getText lookup with a fixed key when the class is first initialized. Callers read the
 * fields directly. The fields are not final, so an assignment anywhere changes the text for every
 * later reader.
 */
package org.zendarex.product.version.control;

public class NLS_Constants {


    /**
     * Lookups run once, in declaration order. The number in an AutoUpdate_ name does not follow
     * its key: for example, AutoUpdate_12 reads DVC0001 and AutoUpdate_0 reads DVC0017. So match a
     * field to its key by the line, not by the number.
     */
    public static String AutoUpdate_12 = NLSMap.getText("DVC0001"); //$NON-NLS-1$
    public static String LABEL_TimeLeft = NLSMap.getText("DVC0002"); //$NON-NLS-1$
    /**
     * Besides being shown text, this value with "..." appended names the stream-reading thread
     * that the download loop starts for each packet.
     */
    public static String LABEL_Downloading = NLSMap.getText("DVC0003"); //$NON-NLS-1$
    public static String AutoUpdate_2 = NLSMap.getText("DVC0004"); //$NON-NLS-1$
    public static String AutoUpdate_1 = NLSMap.getText("DVC0005"); //$NON-NLS-1$
    public static String AutoUpdate_9 = NLSMap.getText("DVC0006"); //$NON-NLS-1$
    public static String LABEL_DOWNLOAD_CONFIRM = NLSMap.getText("DVC0007"); //$NON-NLS-1$
    public static String LABEL_INSTALL_INFO = NLSMap.getText("DVC0008"); //$NON-NLS-1$
    public static String LABEL_Update = NLSMap.getText("DVC0009"); //$NON-NLS-1$
    public static String AutoUpdate_3 = NLSMap.getText("DVC0010"); //$NON-NLS-1$
    public static String AutoUpdate_11 = NLSMap.getText("DVC0011"); //$NON-NLS-1$
    public static String AutoUpdate_8 = NLSMap.getText("DVC0012"); //$NON-NLS-1$
    public static String LABEL_Delete_download_files = NLSMap.getText("DVC0013"); //$NON-NLS-1$
    public static String AutoUpdate_4 = NLSMap.getText("DVC0014"); //$NON-NLS-1$
    public static String AutoUpdate_10 = NLSMap.getText("DVC0015"); //$NON-NLS-1$
    public static String AutoUpdate_6 = NLSMap.getText("DVC0016"); //$NON-NLS-1$
    public static String AutoUpdate_0 = NLSMap.getText("DVC0017"); //$NON-NLS-1$
    public static String AutoUpdate_5 = NLSMap.getText("DVC0018"); //$NON-NLS-1$
    public static String AutoUpdate_13 = NLSMap.getText("DVC0019"); //$NON-NLS-1$
    public static String LABEL_TRIAL_UPDATE_INFO = NLSMap.getText("DVC0020"); //$NON-NLS-1$
    public static String AutoUpdate_7 = NLSMap.getText("DVC0021"); //$NON-NLS-1$
    public static String LABEL_Updating_latest_files = NLSMap.getText("DVC0022"); //$NON-NLS-1$
    public static String LABEL_EXIT_GOTO_DOWNLOAD = NLSMap.getText("DVC0023"); //$NON-NLS-1$
    public static String AutoUpdate_14 = NLSMap.getText("DVC0024"); //$NON-NLS-1$

    
}
