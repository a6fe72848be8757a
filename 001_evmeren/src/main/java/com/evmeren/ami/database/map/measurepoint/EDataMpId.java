/*
 * Terminal asset number plus a short measure point number with plain accessors. No equals or
 * hashCode is defined, so Object's identity versions apply.
 */
package com.evmeren.ami.database.map.measurepoint;

import java.io.Serializable;

/**
 * 测量点标识：终端资产号与测量点序号
 */
public class EDataMpId implements Serializable {

	private static final long serialVersionUID = 4417263017339280051L;

	private String tmnlAssetNo;
	private short mpSn;

	public String getTmnlAssetNo() {
		return tmnlAssetNo;
	}

	public void setTmnlAssetNo(String tmnlAssetNo) {
		this.tmnlAssetNo = tmnlAssetNo;
	}

	public short getMpSn() {
		return mpSn;
	}

	public void setMpSn(short mpSn) {
		this.mpSn = mpSn;
	}
}
