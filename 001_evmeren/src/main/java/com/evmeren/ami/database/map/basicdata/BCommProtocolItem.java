/*
 * Serializable pair of an item code and its name. TaskHandle.getProtocolItemName reads it from the
 * cache named after this class, keyed by the code string.
 */
package com.evmeren.ami.database.map.basicdata;

import java.io.Serializable;

/**
 * 规约数据项名称
 */
public class BCommProtocolItem implements Serializable {

	private static final long serialVersionUID = -1470281946513312790L;

	private String protItemNo;
	private String protItemName;

	public String getProtItemNo() {
		return protItemNo;
	}

	public void setProtItemNo(String protItemNo) {
		this.protItemNo = protItemNo;
	}

	public String getProtItemName() {
		return protItemName;
	}

	public void setProtItemName(String protItemName) {
		this.protItemName = protItemName;
	}
}
