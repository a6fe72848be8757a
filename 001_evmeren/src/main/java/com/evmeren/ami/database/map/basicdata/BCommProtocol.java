/*
 * Links a clear code, clearProtNo, to a protocol number under the parent number pProtocolNo. In
 * the test data the parent is the first three characters of the number, as with 10C under 10C19.
 * The final two characters are read as the hexadecimal Fn, 0x19 = 25.
 */
package com.evmeren.ami.database.map.basicdata;

import java.io.Serializable;

/**
 * 通信规约项：透明编码在某一规约、数据类型（父规约号）下的规约号，规约号第4、5位为 Fn
 */
public class BCommProtocol implements Serializable {

	private static final long serialVersionUID = 3861724101583352761L;

	private String protocolNo;
	private String pProtocolNo;
	private String clearProtNo;

	public String getProtocolNo() {
		return protocolNo;
	}

	public void setProtocolNo(String protocolNo) {
		this.protocolNo = protocolNo;
	}

	public String getPProtocolNo() {
		return pProtocolNo;
	}

	public void setPProtocolNo(String pProtocolNo) {
		this.pProtocolNo = pProtocolNo;
	}

	public String getClearProtNo() {
		return clearProtNo;
	}

	public void setClearProtNo(String clearProtNo) {
		this.clearProtNo = clearProtNo;
	}
}
