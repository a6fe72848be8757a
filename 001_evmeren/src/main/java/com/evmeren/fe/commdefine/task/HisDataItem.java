/*
 * Describes one history-data request for a measurement point: the data codes to read, the start
 * and end of the frozen or curve period, and a freezing type or curve interval code.
 * IFuncAggregation.callHisData takes a list of these objects.
 */
package com.evmeren.fe.commdefine.task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * 历史数据
 *
 */
public class HisDataItem implements Serializable{
	/**
	 * 测量点
	 */
	private short point;
	/**
	 * 数据编码
	 */
	private ArrayList<Item> codes;
	
	/**
	 * 冻结或者曲线开始时间 
	 */
    private Date startTime;
    
    /**
     * 冻结或者曲线结束时间
     */
    private Date endTime;
    
    /**
     * 冻结类型或则曲线冻结间隔时标
     */
    private short freezingType;

	public short getPoint() {
		return point;
	}

	public void setPoint(short point) {
		this.point = point;
	}

	/**
	 * Returns the stored list itself, so caller changes show up here.
	 */
	public ArrayList<Item> getCodes() {
		return codes;
	}

	public void setCodes(ArrayList<Item> codes) {
		this.codes = codes;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public short getFreezingType() {
		return freezingType;
	}

	public void setFreezingType(short freezingType) {
		this.freezingType = freezingType;
	}
    
	
}
