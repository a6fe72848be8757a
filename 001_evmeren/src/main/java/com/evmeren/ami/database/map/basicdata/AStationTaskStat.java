/*
 * Plain serializable data holder with one private field and one getter/setter pair per column, and
 * no logic or validation. The numeric columns (the long task id and the short type, data type,
 * flag and error code) are primitives, so they default to 0 and cannot express absence. The
 * strings and the two Date fields default to null.
 */
package com.evmeren.ami.database.map.basicdata;

import java.io.Serializable;
import java.util.Date;

/**
 * 主站任务统计
 */
public class AStationTaskStat implements Serializable {

	private static final long serialVersionUID = -4011825396718032447L;

	private String tmnlAssetNo;
	private long taskId;
	private short taskType;
	private String protocolCode;
	private String collMode;
	private short dataType;
	/**
	 * Both Date setters store the caller's object itself, so later changes the caller makes to
	 * that Date show through these getters.
	 */
	private Date createTime;
	private Date finishTime;
	private short taskFlag;
	private String taskContent;
	private short errorCode;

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

	public short getTaskType() {
		return taskType;
	}

	public void setTaskType(short taskType) {
		this.taskType = taskType;
	}

	public String getProtocolCode() {
		return protocolCode;
	}

	public void setProtocolCode(String protocolCode) {
		this.protocolCode = protocolCode;
	}

	public String getCollMode() {
		return collMode;
	}

	public void setCollMode(String collMode) {
		this.collMode = collMode;
	}

	public short getDataType() {
		return dataType;
	}

	public void setDataType(short dataType) {
		this.dataType = dataType;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}

	public short getTaskFlag() {
		return taskFlag;
	}

	public void setTaskFlag(short taskFlag) {
		this.taskFlag = taskFlag;
	}

	public String getTaskContent() {
		return taskContent;
	}

	public void setTaskContent(String taskContent) {
		this.taskContent = taskContent;
	}

	public short getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(short errorCode) {
		this.errorCode = errorCode;
	}
}
