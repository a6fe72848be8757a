package com.evmeren.fe.commdefine.task;

import com.evmeren.fe.commdefine.define.FrontConstant;
import com.evmeren.fe.commdefine.param.ErrorCode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field stops older serialized instances from being read.
 */
@SuppressWarnings("serial")
public class Response implements Serializable{

	private long taskId;
	
	private ErrorCode errorCode; //最终的错误代码
	
	private Date nextSendTime; //下次采集开始时间
	
	private Date sendTime;

	private short taskStatus;

	private short tryTimes;

	private String terminalAddr;

	private short funcCode;

	private String tmnlAssetNo;
	
	private boolean isContinue;
	
	private int waitCounter;
	
	private List<ResponseItem> responseItems;
	
	private List<DbData> dbDatas;
	
	private String note = null; //错误描述
	
	/**
	 * A new response starts as OK, with empty item and data lists and its send time stamped at
	 * construction. A caller that sets nothing still reports success.
	 */
	public Response(){
		this.responseItems = new ArrayList<ResponseItem>();		
		this.dbDatas = new ArrayList<DbData>();
		this.setContinue(false);			
		this.waitCounter = 0;
		this.isContinue = false;
		this.errorCode = ErrorCode.OK;	//默认是正常的
		
		Calendar cal = Calendar.getInstance();
		this.setSendTime(cal.getTime());
	}
	
	public String toString(){
		
		StringBuffer strBuffer = new StringBuffer();
		
		strBuffer.append("任务ID:  " + taskId).append(System.getProperty("line.separator"));
		strBuffer.append("错误码:  " + this.getErrorCodeStr()).append(System.getProperty("line.separator"));
		// taskStatus is used directly as an array index, so it must lie within
		// FrontConstant.TASK_STATUS_DESC. The default of 0 needs at least one entry, and an
		// out-of-range status makes toString throw.
		strBuffer.append("任务状态:" + FrontConstant.TASK_STATUS_DESC[taskStatus]).append(System.getProperty("line.separator"));
		strBuffer.append("终端地址:" + terminalAddr).append(System.getProperty("line.separator"));
		strBuffer.append("任务码:  " + funcCode).append(System.getProperty("line.separator"));
		strBuffer.append("资产号:  " + tmnlAssetNo).append(System.getProperty("line.separator"));
		strBuffer.append("备注:    " + this.getNote()).append(System.getProperty("line.separator"));
		strBuffer.append(System.getProperty("line.separator"));
		
		// Both lists can be set to null through their setters, hence the checks. A null item still
		// emits a line separator, while a DbData entry, null or not, adds no separator of its own.
		if(responseItems!=null){
			for(int i=0;i<responseItems.size();i++){
				ResponseItem responseItem = responseItems.get(i);
				if(responseItem!=null){
					strBuffer.append("参数区:" + responseItem.toString());
				}
				strBuffer.append(System.getProperty("line.separator"));
			}
		}
		
		if(dbDatas!=null){
			int size = dbDatas.size();
			for(int i=0;i<size;i++){
				DbData dbData = dbDatas.get(i);
				if(dbData!=null){
					strBuffer.append("数据区--" + dbData.toString());
				}
			}
		}
		
		return strBuffer.toString();
	}

	public int getWaitCounter() {
		return waitCounter;
	}

	public void setWaitCounter(int waitCounter) {
		this.waitCounter = waitCounter;
	}

	public boolean isContinue() {
		return isContinue;
	}

	public void setContinue(boolean isContinue) {
		this.isContinue = isContinue;
	}	

	/**
	 * @return the note, or "-" if none is set
	 */
	public String getNote() {
		// An unset note shows as "-", so a caller cannot tell a missing note from one literally
		// set to "-".
		if(this.note==null)
			return "-";
		return note;
	}

	/**
	 * @param note the note to set
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * @return the dbDatas
	 */
	public List<DbData> getDbDatas() {
		// Returns the live list, so adding to it changes this response.
		return dbDatas;
	}

	/**
	 * @param dbDatas the dbDatas to set
	 */
	public void setDbDatas(List<DbData> dbDatas) {
		this.dbDatas = dbDatas;
	}

	/**
	 * @return the responseItems
	 */
	public List<ResponseItem> getResponseItems() {
		return responseItems;
	}

	/**
	 * @param responseItems the responseItems to set
	 */
	public void setResponseItems(List<ResponseItem> responseItems) {
		this.responseItems = responseItems;
	}

	/**
	 * @return the funcCode
	 */
	public short getFuncCode() {
		return funcCode;
	}

	/**
	 * @param funcCode the funcCode to set
	 */
	public void setFuncCode(short funcCode) {
		this.funcCode = funcCode;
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
	 * @return the errorCode
	 */
	public ErrorCode getErrorCode() {
		return errorCode;
	}
	
	/**
	 * Needs a non-null error code, otherwise it throws NullPointerException. getErrorCodeStr is
	 * the null-tolerant form.
	 */
	public int getErrorCodeId(){
		return errorCode.getId();
	}
	
	public String getErrorCodeStr(){
		if(this.errorCode==null)
			return "#";
		else return errorCode.getDesc();
	}
	/**
	 * @param errorCode the errorCode to set
	 */
	public void setErrorCode(ErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * @return the nextSendTime
	 */
	public Date getNextSendTime() {
		return nextSendTime;
	}

	/**
	 * @param nextSendTime the nextSendTime to set
	 */
	public void setNextSendTime(Date nextSendTime) {
		this.nextSendTime = nextSendTime;
	}

	/**
	 * @return the sendTime
	 */
	public Date getSendTime() {
		return sendTime;
	}

	/**
	 * @param sendTime the sendTime to set
	 */
	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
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
	 * @return the tryTimes
	 */
	public short getTryTimes() {
		return tryTimes;
	}

	/**
	 * @param tryTimes the tryTimes to set
	 */
	public void setTryTimes(short tryTimes) {
		this.tryTimes = tryTimes;
	}

}
