/*
 * Serializable record of one message with its terminal addressing (terminal address and code, from
 * and to addresses), control code, comm type, time, length and text. All fields have plain
 * accessors. LUpCommMsgLog extends it without adding fields, so both directions share this layout.
 */
package com.evmeren.ami.database.map.log;

import java.io.Serializable;
import java.util.Date;

/**
 * 下行通信报文日志
 */
public class LDownCommMsgLog implements Serializable {

	private static final long serialVersionUID = 6604018357613322518L;

	private String terminalAddr;
	private String tmnlCode;
	private String ctrlCode;
	private String fromAddr;
	private String toAddr;
	private String commType;
	private Date commTime;
	/**
	 * msgLen is a short with a range of -32768 to 32767. Nothing here ties it to the length of
	 * message.
	 */
	private short msgLen;
	private String message;

	public String getTerminalAddr() {
		return terminalAddr;
	}

	public void setTerminalAddr(String terminalAddr) {
		this.terminalAddr = terminalAddr;
	}

	public String getTmnlCode() {
		return tmnlCode;
	}

	public void setTmnlCode(String tmnlCode) {
		this.tmnlCode = tmnlCode;
	}

	public String getCtrlCode() {
		return ctrlCode;
	}

	public void setCtrlCode(String ctrlCode) {
		this.ctrlCode = ctrlCode;
	}

	public String getFromAddr() {
		return fromAddr;
	}

	public void setFromAddr(String fromAddr) {
		this.fromAddr = fromAddr;
	}

	public String getToAddr() {
		return toAddr;
	}

	public void setToAddr(String toAddr) {
		this.toAddr = toAddr;
	}

	public String getCommType() {
		return commType;
	}

	public void setCommType(String commType) {
		this.commType = commType;
	}

	public Date getCommTime() {
		return commTime;
	}

	public void setCommTime(Date commTime) {
		this.commTime = commTime;
	}

	public short getMsgLen() {
		return msgLen;
	}

	public void setMsgLen(short msgLen) {
		this.msgLen = msgLen;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
