/*
 * Describes one real-time data request: a measurement point, the data codes to read for it and a
 * freezing type. IFuncAggregation.callRealData takes a list of these objects.
 */
package com.evmeren.fe.commdefine.task;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 实时数据
 *
 */
public class RealDataItem implements Serializable{
	/**
	 * 测量点
	 */
	private short point;
	/**
	 * 数据编码
	 */
	private ArrayList<Item> codes;  
	/**
	 * 冻结类型
	 */
	private short freezingType;
	
	
	public short getPoint() {
		return point;
	}


	public void setPoint(short point) {
		this.point = point;
	}


	public ArrayList<Item> getCodes() {
		return codes;
	}


	public void setCodes(ArrayList<Item> codes) {
		this.codes = codes;
	}


	public short getFreezingType() {
		return freezingType;
	}


	public void setFreezingType(short freezingType) {
		this.freezingType = freezingType;
	}
	
}
