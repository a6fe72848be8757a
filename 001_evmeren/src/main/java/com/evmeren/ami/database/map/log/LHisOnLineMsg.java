/*
 * Serializable record of one online or offline change of a terminal. It holds the terminal's
 * identifiers, comm mode, IP and SIM, the gateway address and port, an online flag and two
 * timestamps, all behind plain accessors with no checks.
 */
package com.evmeren.ami.database.map.log;

import java.io.Serializable;
import java.util.Date;

/**
 * 终端上下线历史
 */
public class LHisOnLineMsg implements Serializable {

	private static final long serialVersionUID = -7345301728852040157L;

	private String tmnlAssertNo;
	private String tmnlAdd;
	private String commMode;
	private String tmnlIp;
	private String simNo;
	/**
	 * isOnLine is a short, not a boolean, and this class gives its values no meaning.
	 */
	private short isOnLine;
	/**
	 * Both Date fields are stored and returned by reference.
	 */
	private Date onOffLineTime;
	private String gateIp;
	/**
	 * gatePortNo is a signed short with a range of -32768 to 32767.
	 */
	private short gatePortNo;
	private Date recordTime;

	public String getTmnlAssertNo() {
		return tmnlAssertNo;
	}

	public void setTmnlAssertNo(String tmnlAssertNo) {
		this.tmnlAssertNo = tmnlAssertNo;
	}

	public String getTmnlAdd() {
		return tmnlAdd;
	}

	public void setTmnlAdd(String tmnlAdd) {
		this.tmnlAdd = tmnlAdd;
	}

	public String getCommMode() {
		return commMode;
	}

	public void setCommMode(String commMode) {
		this.commMode = commMode;
	}

	public String getTmnlIp() {
		return tmnlIp;
	}

	public void setTmnlIp(String tmnlIp) {
		this.tmnlIp = tmnlIp;
	}

	public String getSimNo() {
		return simNo;
	}

	public void setSimNo(String simNo) {
		this.simNo = simNo;
	}

	public short getIsOnLine() {
		return isOnLine;
	}

	public void setIsOnLine(short isOnLine) {
		this.isOnLine = isOnLine;
	}

	public Date getOnOffLineTime() {
		return onOffLineTime;
	}

	public void setOnOffLineTime(Date onOffLineTime) {
		this.onOffLineTime = onOffLineTime;
	}

	public String getGateIp() {
		return gateIp;
	}

	public void setGateIp(String gateIp) {
		this.gateIp = gateIp;
	}

	public short getGatePortNo() {
		return gatePortNo;
	}

	public void setGatePortNo(short gatePortNo) {
		this.gatePortNo = gatePortNo;
	}

	public Date getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}
}
