package org.zendarex.product.version.control;

/** NLS 파일에서 읽어온 버전관리 메시지 */
public class VersionMessages {
	public static String dvc0001 = Messages.get("DVC0001");
	public static String dvc0002 = Messages.get("DVC0002");
	public static String dvc0003 = Messages.get("DVC0003");
	public static String dvc0004 = Messages.get("DVC0004");
	public static String dvc0005 = Messages.get("DVC0005");
	public static String dvc0006 = Messages.get("DVC0006");
	public static String dvc0007 = Messages.get("DVC0007");
	public static String dvc0008 = Messages.get("DVC0008");
	public static String dvc0009 = Messages.get("DVC0009");
	public static String dvc0010 = Messages.get("DVC0010");
	public static String dvc0011 = Messages.get("DVC0011");
	public static String dvc0012 = Messages.get("DVC0012");
	public static String dvc0013 = Messages.get("DVC0013");
	public static String dvc0014 = Messages.get("DVC0014");
	public static String dvc0015 = Messages.get("DVC0015");
	public static String dvc0016 = Messages.get("DVC0016");
	public static String dvc0017 = Messages.get("DVC0017");
	public static String dvc0018 = Messages.get("DVC0018");
	public static String dvc0019 = Messages.get("DVC0019");
	public static String dvc0020 = Messages.get("DVC0020");
	public static String dvc0021 = Messages.get("DVC0021");
	public static String dvc0022 = Messages.get("DVC0022");
	public static String dvc0023 = Messages.get("DVC0023");
	public static String dvc0024 = Messages.get("DVC0024");
}
