package com.evmeren.fe.commdefine.task;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 参数项
 *
 */
public class ParamItem implements Serializable{
	/**
	 * 测量点
	 */
	private short point;
	/**
	 * 数据标识，与数据编码相对应
	 */
	private short fn;
	/**
	 * 数据集合
	 */
	private ArrayList<Item> items;

	public short getPoint() {
		return point;
	}

	public void setPoint(short point) {
		this.point = point;
	}

	public short getFn() {
		return fn;
	}

	/**
	 * fn identifies the data item. createTermParamTask files each parameter's items under its point
	 * and fn in one TaskInfo and refers a single task for all of them.
	 */
	public void setFn(short fn) {
		this.fn = fn;
	}

	public ArrayList<Item> getItems() {
		return items;
	}

	public void setItems(ArrayList<Item> items) {
		this.items = items;
	}
}
