/*
 * Serializable pair of a protocol number and its name, held as two strings with plain accessors
 * and no checks.
 */
package com.evmeren.ami.database.map.basicdata;

import java.io.Serializable;

/**
 * 透明规约编码及名称
 */
public class BClearProtocol implements Serializable {

	private static final long serialVersionUID = 8243079318240526149L;

	private String protocolNo;
	private String protocolName;

	public String getProtocolNo() {
		return protocolNo;
	}

	public void setProtocolNo(String protocolNo) {
		this.protocolNo = protocolNo;
	}

	public String getProtocolName() {
		return protocolName;
	}

	public void setProtocolName(String protocolName) {
		this.protocolName = protocolName;
	}
}
