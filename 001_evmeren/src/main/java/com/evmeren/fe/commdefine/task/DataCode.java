/*
 * Serializable name/value pair whose value is an untyped Object. Readers must test its runtime
 * type before casting, and the value may be null.
 */
package com.evmeren.fe.commdefine.task;

import java.io.Serializable;

/**
 * 数据编码及其值，值可为 Double、Date、double[]（曲线）或字符串
 */
public class DataCode implements Serializable {

	private static final long serialVersionUID = 7386209927416013582L;

	private String name; //数据编码

	private Object value; //值

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
