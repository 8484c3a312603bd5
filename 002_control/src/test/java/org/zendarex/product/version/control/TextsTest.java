/*
 * Checks that the update texts resolve: NLS_Constants values, VersionMessages codes that equal
 * their NLS_Constants texts, an empty text from NLSMap for an unknown code, and Messages entries
 * that match the same texts.
 */
package org.zendarex.product.version.control;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextsTest {

	@Test
	public void constantsAndVersionMessagesComeFromNlsWorkbook() {
		assertEquals("Update", NLS_Constants.LABEL_Update);
		assertEquals("Time left", NLS_Constants.LABEL_TimeLeft);
		assertEquals("Do you want to stop the update?", NLS_Constants.AutoUpdate_0);
		assertEquals(NLS_Constants.AutoUpdate_12, VersionMessages.dvc0001);
		assertEquals(NLS_Constants.AutoUpdate_14, VersionMessages.dvc0024);
		assertEquals("", NLSMap.getText("DVC9999"));
	}

	@Test
	public void messagesComeFromTheirProperties() {
		assertEquals(NLS_Constants.AutoUpdate_12, Messages.NLS_Constants_0);
		assertEquals(NLS_Constants.AutoUpdate_14, Messages.NLS_Constants_23);
	}
}
