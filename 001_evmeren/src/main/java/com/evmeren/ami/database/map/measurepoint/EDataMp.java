/*
 * Serializable wrapper around one EDataMpId, which is stored and returned by reference.
 */
package com.evmeren.ami.database.map.measurepoint;

import java.io.Serializable;

/**
 * 测量点，缓存键为数据ID
 */
public class EDataMp implements Serializable {

	private static final long serialVersionUID = -230894672157703372L;

	private EDataMpId mpId;

	public EDataMpId getMpId() {
		return mpId;
	}

	public void setMpId(EDataMpId mpId) {
		this.mpId = mpId;
	}
}
