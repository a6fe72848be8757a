/*
 * Holds the three parts of a daily flow key, the terminal address, flow date and comm mode, with
 * plain accessors. It defines no equals or hashCode of its own, so Object's are inherited.
 */
package com.evmeren.ami.database.map.basicdata;

import java.io.Serializable;
import java.util.Date;

/**
 * 终端日流量主键：终端地址、流量日期、通信方式
 */
public class ATmnlFlowDId implements Serializable {

	private static final long serialVersionUID = 1964226357082145210L;

	private String terminalAddr;
	private Date flowDate;
	private String commMode;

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
}
