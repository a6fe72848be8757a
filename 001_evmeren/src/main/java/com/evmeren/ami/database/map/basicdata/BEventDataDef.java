/*
 * Row linking an event number and a protocol item sequence to an item code and a datan column
 * index. The two shorts default to 0, so an unset value cannot be told apart from an explicit 0.
 */
package com.evmeren.ami.database.map.basicdata;

import java.io.Serializable;

/**
 * 事件数据项定义：数据项所属事件及其写入的 DATAn 列
 */
public class BEventDataDef implements Serializable {

	private static final long serialVersionUID = 2657439036221093850L;

	private String eventNo;
	private short protItemSn;
	private String itemNo;
	private short datan;

	public String getEventNo() {
		return eventNo;
	}

	public void setEventNo(String eventNo) {
		this.eventNo = eventNo;
	}

	public short getProtItemSn() {
		return protItemSn;
	}

	public void setProtItemSn(short protItemSn) {
		this.protItemSn = protItemSn;
	}

	public String getItemNo() {
		return itemNo;
	}

	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}

	public short getDatan() {
		return datan;
	}

	public void setDatan(short datan) {
		this.datan = datan;
	}
}
