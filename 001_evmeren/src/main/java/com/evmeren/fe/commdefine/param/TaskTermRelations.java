/*
 * Pairs a terminal asset number with a task id as a serializable bean. taskId reads 0 until it is
 * set.
 */
package com.evmeren.fe.commdefine.param;

import java.io.Serializable;

public class TaskTermRelations implements Serializable{
	private String tmnlAssetNo;
	private long taskId;
	public String getTmnlAssetNo() {
		return tmnlAssetNo;
	}
	public void setTmnlAssetNo(String tmnlAssetNo) {
		this.tmnlAssetNo = tmnlAssetNo;
	}
	public long getTaskId() {
		return taskId;
	}
	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}
}
