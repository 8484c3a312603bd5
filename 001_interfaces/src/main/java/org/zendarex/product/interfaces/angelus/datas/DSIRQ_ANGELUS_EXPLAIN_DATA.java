/*
 * Carries the inputs for explaining one SQL statement: its id and text, the package schema, name
 * and timestamp, then the plan table, schema, query number and statement token to use, plus a flag
 * marking a static explain. Callers fill it through the setters and read it back through the
 * getters. Each string starts empty rather than null, so a field left unset reads as empty text,
 * while the timestamp starts null and the flag false.
 */
package org.zendarex.product.interfaces.angelus.datas;

import java.io.Serializable;
import java.sql.Timestamp;

import org.zendarex.base.interfaces.IExported;

/**
 * 구성 : 메시지 정보 객체 데이타
 */
public class DSIRQ_ANGELUS_EXPLAIN_DATA extends DSIRQ_ANGELUS_COMMON_DATA
		implements Serializable, IExported {

	private static final long 	serialVersionUID	= 6846537152375016920L;
	
	private String				sqlId				= "";
	private String				sqlText				= "";
	private String				pkgSchema			= "";
	private String				pkgName				= "";
	/**
	 * The only field left null by default, so readers must check it before use.
	 */
	private Timestamp			timestamp			= null;

	private String				planTable			= "";
	private String				schema				= "";
	private String				queryNo				= "";
	private String				stmtToken			= "";
	/**
	 * Defaults to false, so an explain is treated as not static unless setStaticExplain(true) is
	 * called.
	 */
	private boolean				isStaticExplain		= false;

	public DSIRQ_ANGELUS_EXPLAIN_DATA() {
		super();
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getSqlId() {
		return sqlId;
	}

	public void setSqlId(String sqlId) {
		this.sqlId = sqlId;
	}

	public String getSqlText() {
		return sqlText;
	}

	public String getPkgSchema() {
		return pkgSchema;
	}

	public Timestamp getTimestamp() {
		return timestamp;
	}

	public String getPlanTable() {
		return planTable;
	}

	public void setPlanTable(String planTable) {
		this.planTable = planTable;
	}

	public void setSqlText(String sqlText) {
		this.sqlText = sqlText;
	}

	public void setPkgSchema(String pkgSchema) {
		this.pkgSchema = pkgSchema;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}

	public String getQueryNo() {
		return queryNo;
	}

	public void setQueryNo(String queryNo) {
		this.queryNo = queryNo;
	}

	public String getStmtToken() {
		return stmtToken;
	}

	public void setStmtToken(String stmtToken) {
		this.stmtToken = stmtToken;
	}

	/**
	 * With the isStaticExplain getter, JavaBeans tools see a boolean property named staticExplain,
	 * not isStaticExplain.
	 */
	public void setStaticExplain(boolean isStaticExplain) {
		this.isStaticExplain = isStaticExplain;
	}

	public boolean isStaticExplain() {
		return isStaticExplain;
	}

}
