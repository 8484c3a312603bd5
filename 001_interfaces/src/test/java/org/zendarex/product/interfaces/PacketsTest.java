/*
 * Checks the five packet wrappers of the interfaces library and their data classes. Each packet
 * must report its fixed ID, share one data instance with its wrapper in both directions, and
 * reject an object of another type while keeping its data. Each data class must come back from a
 * Java serialization round trip through memory with its field values intact. checkPacket receives
 * the wrapper's getter and setter as method references, so one body tests every wrapper type.
 */
package org.zendarex.product.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.Test;
import org.zendarex.develop.framework.net.packets.ObjectPacket;
import org.zendarex.product.interfaces.angelus.datas.DSIRQ_ANGELUS_CATALOG_DATA;
import org.zendarex.product.interfaces.angelus.datas.DSIRQ_ANGELUS_EXPLAIN_DATA;
import org.zendarex.product.interfaces.angelus.datas.DSIRQ_ANGELUS_RUNNER_DATA;
import org.zendarex.product.interfaces.angelus.packets.DSIRQ_ANGELUS_CATALOG;
import org.zendarex.product.interfaces.angelus.packets.DSIRQ_ANGELUS_EXPLAIN;
import org.zendarex.product.interfaces.angelus.packets.DSIRQ_ANGELUS_RUNNER;
import org.zendarex.product.interfaces.common.datas.DSIRQ_COMMON_CONNECT_DATA;
import org.zendarex.product.interfaces.common.datas.DSIRS_COMMON_CONNECT_DATA;
import org.zendarex.product.interfaces.common.packets.DSIRQ_COMMON_CONNECT;
import org.zendarex.product.interfaces.common.packets.DSIRS_COMMON_CONNECT;

public class PacketsTest {

	/** The packet has its ID, shares the wrapper's data both ways, and refuses another type. */
	private static <T> void checkPacket(ObjectPacket packet, int id, Supplier<T> getData, Consumer<T> setData,
			T first, T second) {
		assertEquals(id, packet.getId());
		// Data set through the wrapper must be the very same instance inside the packet, not a
		// copy, hence assertSame rather than assertEquals.
		setData.accept(first);
		assertSame(first, packet.getObject());
		// The reverse direction: a value set on the raw packet must come back from the wrapper's
		// getter.
		packet.setObject(second);
		assertSame(second, getData.get());
		// A String is none of the data types, so setObject must throw; the catch then confirms the
		// failed call left the earlier data in place.
		try {
			packet.setObject("not the packet's data");
			fail("a wrong type must throw ClassCastException");
		} catch (ClassCastException expected) {
			assertSame(second, getData.get());
		}
	}

	@Test
	public void eachPacketCarriesItsDataUnderItsId() {
		// Two distinct instances per type are passed, so the second assertSame cannot pass merely
		// because the first value is still there.
		DSIRQ_COMMON_CONNECT connect = new DSIRQ_COMMON_CONNECT();
		checkPacket(connect.getPacket(), 100, connect::getData, connect::setData,
				new DSIRQ_COMMON_CONNECT_DATA(), new DSIRQ_COMMON_CONNECT_DATA());
		DSIRS_COMMON_CONNECT connected = new DSIRS_COMMON_CONNECT();
		checkPacket(connected.getPacket(), -100, connected::getData, connected::setData,
				new DSIRS_COMMON_CONNECT_DATA(), new DSIRS_COMMON_CONNECT_DATA());
		DSIRQ_ANGELUS_CATALOG catalog = new DSIRQ_ANGELUS_CATALOG();
		checkPacket(catalog.getPacket(), 300, catalog::getData, catalog::setData,
				new DSIRQ_ANGELUS_CATALOG_DATA(), new DSIRQ_ANGELUS_CATALOG_DATA());
		DSIRQ_ANGELUS_RUNNER runner = new DSIRQ_ANGELUS_RUNNER();
		checkPacket(runner.getPacket(), 310, runner::getData, runner::setData,
				new DSIRQ_ANGELUS_RUNNER_DATA(), new DSIRQ_ANGELUS_RUNNER_DATA());
		DSIRQ_ANGELUS_EXPLAIN explain = new DSIRQ_ANGELUS_EXPLAIN();
		checkPacket(explain.getPacket(), 320, explain::getData, explain::setData,
				new DSIRQ_ANGELUS_EXPLAIN_DATA(), new DSIRQ_ANGELUS_EXPLAIN_DATA());
	}

	@SuppressWarnings("unchecked")
	private static <T> T sendAndReceive(T data) throws Exception {
		// The object is written and read back in memory, so the result is a new instance rebuilt
		// only from its serialized state; the cast holds because the stream carries just the one
		// object written.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The output stream is closed before reading so that its buffered bytes reach the byte
		// array.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(data);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return (T) in.readObject();
		}
	}

	@Test
	public void dataComesBackFromSerializationWithItsValues() throws Exception {
		DSIRQ_COMMON_CONNECT_DATA connect = new DSIRQ_COMMON_CONNECT_DATA();
		connect.setAuthId("admin");
		assertEquals("admin", sendAndReceive(connect).getAuthId());
		// The connect response data has no fields to compare; the call only shows that it
		// serializes and deserializes without an exception.
		sendAndReceive(new DSIRS_COMMON_CONNECT_DATA());

		DSIRQ_ANGELUS_CATALOG_DATA catalog = new DSIRQ_ANGELUS_CATALOG_DATA();
		catalog.setCatalogId("TABLES");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("schema", "SYSIBM");
		catalog.setParamMap(params);
		catalog.setIPAddress("127.0.0.1");
		catalog.setPort(50000);
		catalog.setDatabaseName("SAMPLE");
		catalog.setKindOfDB(2);
		DSIRQ_ANGELUS_CATALOG_DATA catalogBack = sendAndReceive(catalog);
		assertEquals("TABLES", catalogBack.getCatalogId());
		// The map comes back as a new instance, so assertEquals compares its entries.
		assertEquals(params, catalogBack.getParamMap());
		assertEquals("127.0.0.1", catalogBack.getIPAddress());
		assertEquals(50000, catalogBack.getPort());
		assertEquals("SAMPLE", catalogBack.getDatabaseName());
		assertEquals(2, catalogBack.getKindOfDB());

		DSIRQ_ANGELUS_EXPLAIN_DATA explain = new DSIRQ_ANGELUS_EXPLAIN_DATA();
		explain.setSqlId("Q1");
		explain.setSqlText("SELECT 1 FROM SYSIBM.SYSDUMMY1");
		explain.setPlanTable("PLAN_TABLE");
		// Timestamp(1000L) is one second after the epoch; equality on the copy compares that
		// instant.
		explain.setTimestamp(new Timestamp(1000L));
		explain.setStaticExplain(true);
		DSIRQ_ANGELUS_EXPLAIN_DATA explainBack = sendAndReceive(explain);
		assertEquals("Q1", explainBack.getSqlId());
		assertEquals("SELECT 1 FROM SYSIBM.SYSDUMMY1", explainBack.getSqlText());
		assertEquals("PLAN_TABLE", explainBack.getPlanTable());
		assertEquals(new Timestamp(1000L), explainBack.getTimestamp());
		assertEquals(true, explainBack.isStaticExplain());

		DSIRQ_ANGELUS_RUNNER_DATA runner = new DSIRQ_ANGELUS_RUNNER_DATA();
		// Runner data has no fields of its own, so an inherited connection field shows that
		// superclass state travels too.
		runner.setDatabaseName("SAMPLE");
		assertEquals("SAMPLE", sendAndReceive(runner).getDatabaseName());
	}
}
