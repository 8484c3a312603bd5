/*
 * Holds 24 version-control message texts in public static fields, each looked up once from NLSMap
 * by its key when the class is first initialized, so callers read the fields directly instead of
 * querying NLSMap.
 */
package org.zendarex.product.version.control;

/** NLS 파일에서 읽어온 버전관리 메시지 */
public class VersionMessages {
	/**
	 * Each field name is its key in lowercase; the lookup runs only at class initialization, so a
	 * field keeps that first result until code assigns it again.
	 */
	public static String dvc0001 = NLSMap.getText("DVC0001");
	public static String dvc0002 = NLSMap.getText("DVC0002");
	public static String dvc0003 = NLSMap.getText("DVC0003");
	public static String dvc0004 = NLSMap.getText("DVC0004");
	public static String dvc0005 = NLSMap.getText("DVC0005");
	public static String dvc0006 = NLSMap.getText("DVC0006");
	public static String dvc0007 = NLSMap.getText("DVC0007");
	public static String dvc0008 = NLSMap.getText("DVC0008");
	public static String dvc0009 = NLSMap.getText("DVC0009");
	public static String dvc0010 = NLSMap.getText("DVC0010");
	public static String dvc0011 = NLSMap.getText("DVC0011");
	public static String dvc0012 = NLSMap.getText("DVC0012");
	public static String dvc0013 = NLSMap.getText("DVC0013");
	public static String dvc0014 = NLSMap.getText("DVC0014");
	public static String dvc0015 = NLSMap.getText("DVC0015");
	public static String dvc0016 = NLSMap.getText("DVC0016");
	public static String dvc0017 = NLSMap.getText("DVC0017");
	public static String dvc0018 = NLSMap.getText("DVC0018");
	public static String dvc0019 = NLSMap.getText("DVC0019");
	public static String dvc0020 = NLSMap.getText("DVC0020");
	public static String dvc0021 = NLSMap.getText("DVC0021");
	public static String dvc0022 = NLSMap.getText("DVC0022");
	public static String dvc0023 = NLSMap.getText("DVC0023");
	/**
	 * The keys run without gaps from DVC0001 to DVC0024.
	 */
	public static String dvc0024 = NLSMap.getText("DVC0024");
}
