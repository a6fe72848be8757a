/*
 * Serializable holder for one record's bytes; the constructor keeps the given array and the getter
 * returns that same array, so changes to it are shared.
 */
package com.evmeren.fe.dbservice;

import java.io.Serializable;

/**
 * 数据文件中的一条记录：TableCache 定长记录的字节
 */
public class DataValue implements Serializable {

	private static final long serialVersionUID = -4270164187993345131L;

	private byte[] dataBuffer;

	public DataValue(byte[] dataBuffer) {
		this.dataBuffer = dataBuffer;
	}

	public byte[] getDataBuffer() {
		return dataBuffer;
	}
}
