/*
 * Serializable header that can be written before a data file's records. Both fields are set only
 * by the constructor and have getters but no setters.
 */
package com.evmeren.fe.dbservice;

import java.io.Serializable;

/**
 * 数据文件头：表名和其后的记录数
 */
public class DataValueInfo implements Serializable {

	private static final long serialVersionUID = 2946813025724318066L;

	private String tableName;

	private int count;

	public DataValueInfo(String tableName, int count) {
		this.tableName = tableName;
		this.count = count;
	}

	public String getTableName() {
		return tableName;
	}

	public int getCount() {
		return count;
	}
}
