package com.evmeren.fe.commdefine.task;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * The fixed serialVersionUID keeps serialized instances readable after compatible field changes.
 * Changing the number makes older streams fail to deserialize.
 */
public class TermTaskInfo implements Serializable {

	private static final long serialVersionUID = 1486739266455925572L;

	private String tmnlAssetNo;
	
	private String cpNo;

	private String terminalAddr;

	private String computerId;

	private short terminalStatus;

	private short channelStatus;

	private short taskType;
	
	private String collMode;
	
	private String gateIp;

	/**
	 * Stored as a signed short, so only ports up to 32767 stay positive; port 65535 cast to short
	 * becomes -1. sourcePort is an int and has no such limit.
	 */
	private short gatePort;

	private short taskStatus;	

	private String sourceAddr;
	
	private int sourcePort;
	
	private String atCommand;
	
	/**
	 * This is an int here but a short in Response. Copying it into Response.setFuncCode needs a
	 * cast that wraps values above 32767; for example, 40000 becomes -25536.
	 */
	private int funcCode;
	
	private int operCode;

	private Date taskStartTimeForApp;

	private Date taskStartTimeForFront;
	
	private int terminalType;
	
	private int pri;
	
	private long taskId;
	
	private String protocol;
	
	/**
	 * Only the application start time is stamped at construction. taskStartTimeForFront stays null
	 * until set, and toString reports it as invalid.
	 */
	public TermTaskInfo(){
		Calendar cal = Calendar.getInstance();
		this.setTaskStartTimeForApp(cal.getTime());
	}

	/**
	 * @return the tmnlAssetNo
	 */
	public String getTmnlAssetNo() {
		return tmnlAssetNo;
	}

	/**
	 * @param tmnlAssetNo the tmnlAssetNo to set
	 */
	public void setTmnlAssetNo(String tmnlAssetNo) {
		this.tmnlAssetNo = tmnlAssetNo;
	}

	/**
	 * @return the cpNo
	 */
	public String getCpNo() {
		return cpNo;
	}

	/**
	 * @param cpNo the cpNo to set
	 */
	public void setCpNo(String cpNo) {
		this.cpNo = cpNo;
	}

	/**
	 * @return the sourceAddr
	 */
	public String getSourceAddr() {
		return sourceAddr;
	}

	/**
	 * @param sourceAddr the sourceAddr to set
	 */
	public void setSourceAddr(String sourceAddr) {
		this.sourceAddr = sourceAddr;
	}

	/**
	 * @return the terminalAddr
	 */
	public String getTerminalAddr() {
		return terminalAddr;
	}

	/**
	 * @param terminalAddr the terminalAddr to set
	 */
	public void setTerminalAddr(String terminalAddr) {
		this.terminalAddr = terminalAddr;
	}

	/**
	 * @return the computerId
	 */
	public String getComputerId() {
		return computerId;
	}

	/**
	 * @param computerId the computerId to set
	 */
	public void setComputerId(String computerId) {
		this.computerId = computerId;
	}

	/**
	 * @return the terminalStatus
	 */
	public short getTerminalStatus() {
		return terminalStatus;
	}

	/**
	 * @param terminalStatus the terminalStatus to set
	 */
	public void setTerminalStatus(short terminalStatus) {
		this.terminalStatus = terminalStatus;
	}

	/**
	 * @return the channelStatus
	 */
	public short getChannelStatus() {
		return channelStatus;
	}

	/**
	 * @param channelStatus the channelStatus to set
	 */
	public void setChannelStatus(short channelStatus) {
		this.channelStatus = channelStatus;
	}

	/**
	 * @return the taskType
	 */
	public short getTaskType() {
		return taskType;
	}

	/**
	 * @param taskType the taskType to set
	 */
	public void setTaskType(short taskType) {
		this.taskType = taskType;
	}

	/**
	 * @return the gateIp
	 */
	public String getGateIp() {
		return gateIp;
	}

	/**
	 * @param gateIp the gateIp to set
	 */
	public void setGateIp(String gateIp) {
		this.gateIp = gateIp;
	}

	/**
	 * @return the gatePort
	 */
	public short getGatePort() {
		return gatePort;
	}

	/**
	 * @param gatePort the gatePort to set
	 */
	public void setGatePort(short gatePort) {
		this.gatePort = gatePort;
	}

	/**
	 * @return the taskStatus
	 */
	public short getTaskStatus() {
		return taskStatus;
	}

	/**
	 * @param taskStatus the taskStatus to set
	 */
	public void setTaskStatus(short taskStatus) {
		this.taskStatus = taskStatus;
	}

	/**
	 * @return the funcCode
	 */
	public int getFuncCode() {
		return funcCode;
	}

	/**
	 * @param funcCode the funcCode to set
	 */
	public void setFuncCode(int funcCode) {
		this.funcCode = funcCode;
	}

	/**
	 * @return the operCode
	 */
	public int getOperCode() {
		return operCode;
	}

	/**
	 * @param operCode the operCode to set
	 */
	public void setOperCode(int operCode) {
		this.operCode = operCode;
	}


	/**
	 * @return the taskStartTimeForApp
	 */
	public Date getTaskStartTimeForApp() {
		return taskStartTimeForApp;
	}

	/**
	 * @param taskStartTimeForApp the taskStartTimeForApp to set
	 */
	public void setTaskStartTimeForApp(Date taskStartTimeForApp) {
		this.taskStartTimeForApp = taskStartTimeForApp;
	}

	/**
	 * @return the taskStartTimeForFront
	 */
	public Date getTaskStartTimeForFront() {
		return taskStartTimeForFront;
	}

	/**
	 * @param taskStartTimeForFront the taskStartTimeForFront to set
	 */
	public void setTaskStartTimeForFront(Date taskStartTimeForFront) {
		this.taskStartTimeForFront = taskStartTimeForFront;
	}

	/**
	 * @return the terminalType
	 */
	public int getTerminalType() {
		return terminalType;
	}

	/**
	 * @param terminalType the terminalType to set
	 */
	public void setTerminalType(int terminalType) {
		this.terminalType = terminalType;
	}

	/**
	 * @return the pri
	 */
	public int getPri() {
		return pri;
	}

	/**
	 * @param pri the pri to set
	 */
	public void setPri(int pri) {
		this.pri = pri;
	}

	/**
	 * @return the taskId
	 */
	public long getTaskId() {
		return taskId;
	}

	/**
	 * @param taskId the taskId to set
	 */
	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	/**
	 * @return the protocol
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * @param protocol the protocol to set
	 */
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the sourcePort
	 */
	public int getSourcePort() {
		return sourcePort;
	}

	/**
	 * @return the atCommand
	 */
	public String getAtCommand() {
		return atCommand;
	}

	/**
	 * @param sourcePort the sourcePort to set
	 */
	public void setSourcePort(int sourcePort) {
		this.sourcePort = sourcePort;
	}

	/**
	 * @param atCommand the atCommand to set
	 */
	public void setAtCommand(String atCommand) {
		this.atCommand = atCommand;
	}

	public String getCollMode() {
		return collMode;
	}

	public void setCollMode(String collMode) {
		this.collMode = collMode;
	}

	/**
	 * Unset string fields print as "null" through string concatenation.
	 */
	public String toString() {
		StringBuffer strBuffer = new StringBuffer();
		
		strBuffer.append("终端资产号: " + tmnlAssetNo).append(System.getProperty("line.separator"));
		strBuffer.append("终端地址:   " + terminalAddr).append(System.getProperty("line.separator"));
		strBuffer.append("结点ID:    " + computerId).append(System.getProperty("line.separator"));
		strBuffer.append("终端状态:  " + terminalStatus).append(System.getProperty("line.separator"));
		strBuffer.append("通道状态:  " + channelStatus).append(System.getProperty("line.separator"));
		strBuffer.append("任务类型:  " + taskType).append(System.getProperty("line.separator"));
		strBuffer.append("当前通道类型:" + this.collMode).append(System.getProperty("line.separator"));
		strBuffer.append("网关IP:      " + gateIp).append(System.getProperty("line.separator"));
		strBuffer.append("网关PORT:  " + gatePort).append(System.getProperty("line.separator"));
		strBuffer.append("任务状态:  " + taskStatus).append(System.getProperty("line.separator"));
		strBuffer.append("任务功能码:" + funcCode).append(System.getProperty("line.separator"));
		strBuffer.append("关口任务用: " + operCode).append(System.getProperty("line.separator"));
		
		// No line separator follows the application start time, so the front start time is printed
		// on the same line.
		if(this.taskStartTimeForApp!=null)
			strBuffer.append("应用服务起始时间：" + this.taskStartTimeForApp.toString());
		else strBuffer.append("应用服务起始时间无效");
		
		if(this.taskStartTimeForFront!=null)
			strBuffer.append("采集任务起始时间：" + this.taskStartTimeForFront.toString()).append(System.getProperty("line.separator"));
		else strBuffer.append("采集任务起始时间无效").append(System.getProperty("line.separator"));
		
		strBuffer.append("终端类型：" + terminalType).append(System.getProperty("line.separator"));
		strBuffer.append("任务优先级：" + pri).append(System.getProperty("line.separator"));
		strBuffer.append("任务标示：" + taskId).append(System.getProperty("line.separator"));
		strBuffer.append("规约类型：" + protocol).append(System.getProperty("line.separator"));
		
		strBuffer.append("通讯Ip：" + sourceAddr).append(System.getProperty("line.separator"));
		strBuffer.append("通讯端口：" + sourcePort).append(System.getProperty("line.separator"));
		strBuffer.append("通讯At命令：" + atCommand).append(System.getProperty("line.separator"));
		
		return strBuffer.toString();
	}
}
