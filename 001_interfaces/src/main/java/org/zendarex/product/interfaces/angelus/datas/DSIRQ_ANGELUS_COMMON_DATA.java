/*
 * Holds the connection settings for one database as a serializable bean with plain getters and
 * setters, and no packet class of its own. Fields start as empty strings, port 0 and kind 1, so an
 * instance that was never set never returns null unless a setter stores one.
 */
package org.zendarex.product.interfaces.angelus.datas;

import java.io.Serializable;

import org.zendarex.base.interfaces.IExported;

/**
 * Common connection data (address, port, database name and kind of database).
 * This class does not have a Packet class - only DataClass.
 */
public class DSIRQ_ANGELUS_COMMON_DATA implements Serializable, IExported {

	/**
	 * A fixed serial version keeps serialized copies compatible when the class body changes;
	 * changing it makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = -5316018115910908379L;

    private String IPAddress = "";

    private int Port = 0;

    private String databaseName = "";

    private int kindOfDB = 1 ;  //kind of database of this connection, default 1

    /**
     * Method getKindOfDB.
     * @return int
     */
    public int getKindOfDB() {
        return kindOfDB;
    }

    /**
     * Method setKindOfDB.
     * @param kindOfDB
     */
    public void setKindOfDB(int kindOfDB) {
        this.kindOfDB = kindOfDB;
    }

    /**
     * Method getIPAddress.
     * @return String
     */
    public String getIPAddress() {
        return IPAddress;
    }

    /**
     * Method setIPAddress.
     * @param address
     */
    public void setIPAddress(String address) {
        // No check is made, so null or a malformed address is stored exactly as given.
        IPAddress = address;
    }

    /**
     * Method getPort.
     * @return int
     */
    public int getPort() {
        return Port;
    }

    /**
     * Method setPort.
     * @param port
     */
    public void setPort(int port) {
        Port = port;
    }

    /**
     * Method getDatabaseName.
     * @return String
     */
    public String getDatabaseName() {
        return databaseName;
    }

    /**
     * Method setDatabaseName.
     * @param databaseName
     */
    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }
    
}
