/*
 * Serializable daily-flow row that holds a composite ATmnlFlowDId key plus organisation and
 * terminal numbers. It also holds down and up counters, network identifiers, a task flag and the
 * time of the last upward message. Every field has a plain getter and setter, with no checks and
 * no derived values. The boolean is read through getHavingTask, not an is-prefixed getter.
 */
package com.evmeren.ami.database.map.basicdata;

import java.io.Serializable;
import java.util.Date;

/**
 * 终端日流量
 */
public class ATmnlFlowD implements Serializable {

	private static final long serialVersionUID = -5377290614520873183L;

	/**
	 * The key object is stored by reference. Its terminal address lives apart from tmnlAssetNo
	 * here, and nothing in this class keeps the two in step.
	 */
	private ATmnlFlowDId id;
	private String orgNo;
	private String tmnlAssetNo;
	/**
	 * The four counters are int, so each holds at most 2,147,483,647 and defaults to 0.
	 */
	private int downFlow;
	private int downMsg;
	private int upFlow;
	private int upMsg;
	private String ipAddr;
	private String simNo;
	private String smsAppNo;
	private boolean havingTask;
	private Date upMsgTime;

	public ATmnlFlowDId getId() {
		return id;
	}

	public void setId(ATmnlFlowDId id) {
		this.id = id;
	}

	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}

	public String getTmnlAssetNo() {
		return tmnlAssetNo;
	}

	public void setTmnlAssetNo(String tmnlAssetNo) {
		this.tmnlAssetNo = tmnlAssetNo;
	}

	public int getDownFlow() {
		return downFlow;
	}

	public void setDownFlow(int downFlow) {
		this.downFlow = downFlow;
	}

	public int getDownMsg() {
		return downMsg;
	}

	public void setDownMsg(int downMsg) {
		this.downMsg = downMsg;
	}

	public int getUpFlow() {
		return upFlow;
	}

	public void setUpFlow(int upFlow) {
		this.upFlow = upFlow;
	}

	public int getUpMsg() {
		return upMsg;
	}

	public void setUpMsg(int upMsg) {
		this.upMsg = upMsg;
	}

	public String getIpAddr() {
		return ipAddr;
	}

	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	public String getSimNo() {
		return simNo;
	}

	public void setSimNo(String simNo) {
		this.simNo = simNo;
	}

	public String getSmsAppNo() {
		return smsAppNo;
	}

	public void setSmsAppNo(String smsAppNo) {
		this.smsAppNo = smsAppNo;
	}

	public boolean getHavingTask() {
		return havingTask;
	}

	public void setHavingTask(boolean havingTask) {
		this.havingTask = havingTask;
	}

	public Date getUpMsgTime() {
		return upMsgTime;
	}

	public void setUpMsgTime(Date upMsgTime) {
		this.upMsgTime = upMsgTime;
	}
}
