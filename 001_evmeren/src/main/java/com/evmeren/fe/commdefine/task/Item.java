/*
 * Node of a data-item tree: an Item with a fixed code, a settable type and value, and child groups
 * that hold further Items. Nesting therefore alternates between Item and ItemMass. The code has no
 * setter, so a constructor sets it once, and the child list starts empty, never null.
 */
package com.evmeren.fe.commdefine.task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据项：编码、类型、值，可拆解为若干下级数据项组
 */
public class Item implements Serializable {

	private static final long serialVersionUID = -2203874413541361521L;

	private String code; //编码

	private String type; //类型

	private String value; //值

	private List<ItemMass> childMasses = new ArrayList<ItemMass>(); //拆解后的下级数据项组

	public Item(String code) {
		this.code = code;
	}

	public Item(String code, String value) {
		this.code = code;
		this.value = value;
	}

	/**
	 * 拆解：新建一个下级数据项组，挂在本项之下并返回
	 */
	public ItemMass newChildMass() {
		ItemMass mass = new ItemMass();
		childMasses.add(mass);
		return mass;
	}

	public List<ItemMass> getChildMasses() {
		return childMasses;
	}

	public String getCode() {
		return code;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
