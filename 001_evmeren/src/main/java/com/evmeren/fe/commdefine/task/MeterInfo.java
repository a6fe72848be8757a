/*
 * Serializable record of one meter: its ID, communication address, a control flag and a control
 * note. The flag defaults to false and the two strings to null until set.
 */
package com.evmeren.fe.commdefine.task;

import java.io.Serializable;

/**
 * 电表信息
 *
 */
public class MeterInfo implements Serializable{
    /**
     * 电表ID
     */
	private long meterID;

    /**
     * 电表通信地址
     */
	private String meterAddr=null;

    /**
     *控制标志
     */
	private boolean brakeFlag=false;

    /**
     *控制信息
     */
	private String note=null;

	public long getMeterID() {
		return meterID;
	}

	public void setMeterID(long meterID) {
		this.meterID = meterID;
	}

	public String getMeterAddr() {
		return meterAddr;
	}

	public void setMeterAddr(String meterAddr) {
		this.meterAddr = meterAddr;
	}

	public boolean isBrakeFlag() {
		return brakeFlag;
	}

	public void setBrakeFlag(boolean brakeFlag) {
		this.brakeFlag = brakeFlag;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
	/**
	 * The text includes the address, note and flag but not meterID, and a null field prints as
	 * 'null'.
	 */
	public String toString(){
		return "电表地址:"+meterAddr+"控制信息："+note+"flag:"+brakeFlag;
	}
}
