/*
 * Checks both ways of filling VersionInfo. The first is a slash-separated line of version, file,
 * restart, clean, essential and message, trimmed and printed back in the same form. The second is
 * an XML element's attributes, where TRUE also counts as true and unknown attributes are ignored.
 */
package org.zendarex.product.version.control.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

public class VersionInfoTest {

	@Test
	public void slashStringIsReadAndWrittenBackTheSameWay() {
		// The line is trimmed at both ends, while spaces inside the file name and the message
		// stay.
		VersionInfo info = new VersionInfo(" 2.0/update 2.zip/true/false/true/Read me \n");
		assertEquals("2.0", info.getVersion());
		assertEquals("update 2.zip", info.getRemoteFile());
		assertTrue(info.isRestart());
		assertFalse(info.isClean());
		assertTrue(info.isEssential());
		assertEquals("Read me", info.getMessage());
		assertFalse(info.isExeFile());
		assertEquals("2.0/update 2.zip/true/false/true/Read me", info.toString());
		assertEquals(info.toString(), new VersionInfo(info.toString()).toString());
		// With only version and file given, the three flags become false and the message empty,
		// which leaves a trailing slash.
		assertEquals("1.0/a.zip/false/false/false/", new VersionInfo("1.0/a.zip").toString());
	}

	@Test
	public void xmlAttributesFillTheFieldsAndExeMarksAnExecutableUpdate() throws Exception {
		String xml = "<updateInfo version=\"3.1\" fileName=\"setup.exe\" restart=\"false\" clean=\"true\""
				+ " essential=\"TRUE\" message=\"http://127.0.0.1/page\" other=\"x\"/>";
		VersionInfo info = new VersionInfo();
		info.loadFromXML(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement().getAttributes());
		assertEquals("3.1/setup.exe/false/true/true/http://127.0.0.1/page", info.toString());
		assertTrue(info.isExeFile());
		// isExeFile goes by the file name's ending: setup.exe counts, setup.exe.zip does not.
		assertTrue(new VersionInfo("1.0/setup.exe/false/false/false/").isExeFile());
		assertFalse(new VersionInfo("1.0/setup.exe.zip/false/false/false/").isExeFile());
	}
}
