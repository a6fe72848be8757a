/*
 * Carries one terminal's run information as a serializable bean: identifiers and address, terminal
 * type, protocol, collection and communication modes, status code, run date, and load-curve and
 * freeze settings. Values pass in and out unchanged through getters and setters with no checks.
 */
package com.evmeren.fe.commdefine.param;

import java.io.Serializable;
import java.util.Date;

/**
 * 终端运行信息，缓存键为终端资产号
 */
public class RTmnlRun implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
	 * the fields stay compatible. Changing the value makes streams written earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -6853411239581765508L;
	private String terminalID;
	private String cpNo;
	private String tmnlAssetNo;
	private String terminalAddr;
	private String id;
	private String factoryCode;
	private String terminalType;
	private String collMode;
	private String protocolCode;
	private String statusCode;
	/**
	 * Both int settings read 0 until set, so 0 here cannot be told apart from a real zero.
	 */
	private int maxLoadCurveDays;
	private Date runDate;
	private String commMode;
	private int freezeCycleNum; //每日冻结点数：96、48、24
	
	
	public String getTerminalID() {
		return terminalID;
	}

	public void setTerminalID(String terminalID) {
		this.terminalID = terminalID;
	}

	public String getCpNo() {
		return cpNo;
	}

	public void setCpNo(String cpNo) {
		this.cpNo = cpNo;
	}

	public String getTerminalAddr() {
		return terminalAddr;
	}

	public void setTerminalAddr(String terminalAddr) {
		this.terminalAddr = terminalAddr;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTerminalType() {
		return terminalType;
	}

	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}

	public String getCollMode() {
		return collMode;
	}

	public void setCollMode(String collMode) {
		this.collMode = collMode;
	}

	public String getProtocolCode() {
		return protocolCode;
	}

	public void setProtocolCode(String protocolCode) {
		this.protocolCode = protocolCode;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public int getMaxLoadCurveDays() {
		return maxLoadCurveDays;
	}

	public void setMaxLoadCurveDays(int maxLoadCurveDays) {
		this.maxLoadCurveDays = maxLoadCurveDays;
	}

	public Date getRunDate() {
		return runDate;
	}

	/**
	 * The given Date object is stored as is, and getRunDate hands back that same object. Changing
	 * it outside this class changes this record too.
	 */
	public void setRunDate(Date runDate) {
		this.runDate = runDate;
	}

	public String getCommMode() {
		return commMode;
	}

	public void setCommMode(String commMode) {
		this.commMode = commMode;
	}

	public int getFreezeCycleNum() {
		return freezeCycleNum;
	}

	/**
	 * Any int is stored. If the points are spread evenly over a day, 96 means one every 15 minutes
	 * (1440/96), 48 one every 30 and 24 one every 60.
	 */
	public void setFreezeCycleNum(int freezeCycleNum) {
		this.freezeCycleNum = freezeCycleNum;
	}
}
