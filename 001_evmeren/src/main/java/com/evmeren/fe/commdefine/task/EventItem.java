/*
 * Pairs one short fn with the list of Item codes asked for under it. The list is stored as given
 * and starts out null.
 */
package com.evmeren.fe.commdefine.task;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 事件召测项：Fn 与该 Fn 下的事件编码
 */
public class EventItem implements Serializable {

	private static final long serialVersionUID = -6416427431786320176L;

	private short fn;

	private ArrayList<Item> code; //事件编码列表

	public short getFn() {
		return fn;
	}

	public void setFn(short fn) {
		this.fn = fn;
	}

	public ArrayList<Item> getCode() {
		return code;
	}

	public void setCode(ArrayList<Item> code) {
		this.code = code;
	}
}
