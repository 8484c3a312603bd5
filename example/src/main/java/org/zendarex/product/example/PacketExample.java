/*
 * The interfaces library's example: builds each administration message, wraps it in its packet and
 * prints the packet's ID with the data read back through the packet.
 */
package org.zendarex.product.example;

import java.util.HashMap;

import org.zendarex.develop.framework.net.packets.ObjectPacket;
import org.zendarex.develop.framework.net.packets.ObjectPacketWrapper;
import org.zendarex.product.interfaces.angelus.datas.DSIRQ_ANGELUS_CATALOG_DATA;
import org.zendarex.product.interfaces.angelus.datas.DSIRQ_ANGELUS_COMMON_DATA;
import org.zendarex.product.interfaces.angelus.datas.DSIRQ_ANGELUS_EXPLAIN_DATA;
import org.zendarex.product.interfaces.angelus.datas.DSIRQ_ANGELUS_RUNNER_DATA;
import org.zendarex.product.interfaces.angelus.packets.DSIRQ_ANGELUS_CATALOG;
import org.zendarex.product.interfaces.angelus.packets.DSIRQ_ANGELUS_EXPLAIN;
import org.zendarex.product.interfaces.angelus.packets.DSIRQ_ANGELUS_RUNNER;
import org.zendarex.product.interfaces.common.datas.DSIRQ_COMMON_CONNECT_DATA;
import org.zendarex.product.interfaces.common.datas.DSIRS_COMMON_CONNECT_DATA;
import org.zendarex.product.interfaces.common.packets.DSIRQ_COMMON_CONNECT;
import org.zendarex.product.interfaces.common.packets.DSIRS_COMMON_CONNECT;

/**
 * Each message is filled through its wrapper but read back through the raw packet, which shows
 * that the packet holds the same data object.
 */
public class PacketExample {

	/**
	 * Every block follows one order: create the wrapper, fill its data, call setData, then cast
	 * getPacket().getObject() back; the cast holds because each packet accepts only its own data
	 * type.
	 */
	public static void main(String[] args) {
		DSIRQ_COMMON_CONNECT connect = new DSIRQ_COMMON_CONNECT();
		DSIRQ_COMMON_CONNECT_DATA connectData = new DSIRQ_COMMON_CONNECT_DATA();
		connectData.setAuthId("admin");
		connect.setData(connectData);
		// getObject returns Object, so the cast is needed to reach getAuthId.
		print("connect request", connect, "auth id " + ((DSIRQ_COMMON_CONNECT_DATA) connect.getPacket().getObject()).getAuthId());

		DSIRS_COMMON_CONNECT connected = new DSIRS_COMMON_CONNECT();
		connected.setData(new DSIRS_COMMON_CONNECT_DATA());
		// The response data has no fields, so only its class name is printed.
		print("connect response", connected, "data " + connected.getPacket().getObject().getClass().getSimpleName());

		DSIRQ_ANGELUS_CATALOG catalog = new DSIRQ_ANGELUS_CATALOG();
		DSIRQ_ANGELUS_CATALOG_DATA catalogData = new DSIRQ_ANGELUS_CATALOG_DATA();
		catalogData.setCatalogId("TABLES");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("schema", "SYSIBM");
		catalogData.setParamMap(params);
		// The packet keeps the same object rather than a copy, so the connection fields could
		// equally be filled after setData.
		connectTo(catalogData);
		catalog.setData(catalogData);
		DSIRQ_ANGELUS_CATALOG_DATA catalogBack = (DSIRQ_ANGELUS_CATALOG_DATA) catalog.getPacket().getObject();
		print("catalog request", catalog, "catalog " + catalogBack.getCatalogId() + " " + catalogBack.getParamMap() + " on "
				+ catalogBack.getIPAddress() + ":" + catalogBack.getPort() + "/" + catalogBack.getDatabaseName());

		DSIRQ_ANGELUS_RUNNER runner = new DSIRQ_ANGELUS_RUNNER();
		DSIRQ_ANGELUS_RUNNER_DATA runnerData = new DSIRQ_ANGELUS_RUNNER_DATA();
		// Runner data carries only the connection fields, so connectTo is all it needs.
		connectTo(runnerData);
		runner.setData(runnerData);
		DSIRQ_ANGELUS_RUNNER_DATA runnerBack = (DSIRQ_ANGELUS_RUNNER_DATA) runner.getPacket().getObject();
		print("runner request", runner, "on " + runnerBack.getIPAddress() + ":" + runnerBack.getPort() + "/" + runnerBack.getDatabaseName());

		DSIRQ_ANGELUS_EXPLAIN explain = new DSIRQ_ANGELUS_EXPLAIN();
		DSIRQ_ANGELUS_EXPLAIN_DATA explainData = new DSIRQ_ANGELUS_EXPLAIN_DATA();
		explainData.setSqlId("Q1");
		explainData.setSqlText("SELECT * FROM SYSIBM.SYSDUMMY1");
		explainData.setPlanTable("PLAN_TABLE");
		explainData.setStaticExplain(false);
		connectTo(explainData);
		explain.setData(explainData);
		DSIRQ_ANGELUS_EXPLAIN_DATA explainBack = (DSIRQ_ANGELUS_EXPLAIN_DATA) explain.getPacket().getObject();
		print("explain request", explain, "sql " + explainBack.getSqlId() + " [" + explainBack.getSqlText() + "] plan table "
				+ explainBack.getPlanTable() + " static " + explainBack.isStaticExplain());
	}

	/**
	 * The common superclass type lets one method fill catalog, runner and explain data alike.
	 */
	private static void connectTo(DSIRQ_ANGELUS_COMMON_DATA data) {
		data.setIPAddress("127.0.0.1");
		data.setPort(50000);
		data.setDatabaseName("SAMPLE");
	}

	private static void print(String name, ObjectPacketWrapper wrapper, String data) {
		ObjectPacket packet = wrapper.getPacket();
		System.out.println(name + ": packet " + packet.getId() + ", " + data);
	}
}
