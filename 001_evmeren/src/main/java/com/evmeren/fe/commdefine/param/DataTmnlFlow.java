/*
 * Holds one row of per-terminal traffic statistics as a serializable bean: identity fields (asset
 * number, terminal address, IP, SIM, SMS app number), a statistics date, the communication mode,
 * and downward and upward flow and message counts. Each field has a plain getter and setter with
 * no checks, so callers fill it field by field and read it back; nothing is derived or validated
 * here.
 */
package com.evmeren.fe.commdefine.param;

import java.io.Serializable;
import java.util.Date;

/**
 * @description 终端流量统计表 对应的实体类
 */

public class DataTmnlFlow implements Serializable
{
	private String tmnlAssetNo;  	// TMNL_ASSET_NO                                   
	private String terminalAddr; 	// TERMINAL_ADDR                                   
	/**
	 * Date fields keep the reference passed to the setter, so changing that Date afterwards also
	 * changes the value this object returns.
	 */
	private Date flowDate;      	// FLOW_DATE                                       
	private String commMode;     	// COMM_MODE                                       
	/**
	 * The four counters are int and start at 0 on a new object, so a count that was never set
	 * cannot be told apart from a real zero.
	 */
	private int downFlow;		// DOWN_FLOW                                       
	private int downMsg;      		// DOWN_MSG                                        
	private int upFlow;      		// UP_FLOW                                         
	private int upMsg;       		// UP_MSG                                          
	private String ipAddr;       	// IP_ADDR                                         
	private String simNo;        	// SIM_NO                                          
	private String smsAppNo;     	// SMS_APP_NO                                      
	/**
	 * A new object holds 0 here, which is none of the codes 1 to 4 listed in the trailing comment.
	 */
	private byte havingTask;        // HAVING_TASK自 1 短信任务 2 自动任务 3 召测任务 4 台体测试任务
	private Date upMsgTime;         // UP_MSG_TIME
	
	public String getTmnlAssetNo() {
		return tmnlAssetNo;
	}
	public void setTmnlAssetNo(String tmnlAssetNo) {
		this.tmnlAssetNo = tmnlAssetNo;
	}
	public String getTerminalAddr() {
		return terminalAddr;
	}
	public void setTerminalAddr(String terminalAddr) {
		this.terminalAddr = terminalAddr;
	}
	public Date getFlowDate() {
	    return flowDate;
	}
	public void setFlowDate(Date flowDate) {
	    this.flowDate = flowDate;
	}
	public String getCommMode() {
		return commMode;
	}
	public void setCommMode(String commMode) {
		this.commMode = commMode;
	}
	public int getDownFlow() {
		return downFlow;
	}
	public void setDownFlow(int downFlow) {
		this.downFlow = downFlow;
	}
	public int getDownMsg() {
		return downMsg;
	}
	public void setDownMsg(int downMsg) {
		this.downMsg = downMsg;
	}
	public int getUpFlow() {
		return upFlow;
	}
	public void setUpFlow(int upFlow) {
		this.upFlow = upFlow;
	}
	public int getUpMsg() {
		return upMsg;
	}
	public void setUpMsg(int upMsg) {
		this.upMsg = upMsg;
	}
	public String getIpAddr() {
		return ipAddr;
	}
	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}
	public String getSimNo() {
		return simNo;
	}
	public void setSimNo(String simNo) {
		this.simNo = simNo;
	}
	public String getSmsAppNo() {
		return smsAppNo;
	}
	public void setSmsAppNo(String smsAppNo) {
		this.smsAppNo = smsAppNo;
	}
	public byte getHavingTask() {
		return havingTask;
	}
	public void setHavingTask(byte havingTask) {
		this.havingTask = havingTask;
	}
	public Date getUpMsgTime() {
		return upMsgTime;
	}
	public void setUpMsgTime(Date upMsgTime) {
		this.upMsgTime = upMsgTime;
	}
	

}
