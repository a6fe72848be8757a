/*
 * Holds one measurement point under a terminal: the terminal's asset number, point type, data
 * source, id, sequence number, a byte validity flag, and CT and PT ratios. The ratios start at 1,
 * not 0, and the other numbers read 0 until set.
 */
package com.evmeren.fe.commdefine.param;

import java.io.Serializable;

public class TmnlMp implements Serializable {

	private String tmnlAssetNo;
	private String mpType;
	private String dataSrc;
	private long mpId;
	private int mpSn;
	private byte isValid;
	
	/**
	 * Both ratios take DEFAULT_CT_PT even though it is declared further down. This is legal
	 * because it is a static final compile-time constant, so a new instance has ratios of 1 and 1.
	 */
	private int ctRation = DEFAULT_CT_PT;
	private int ptRation = DEFAULT_CT_PT;
	
	private static final String TYPE_METER = "01";

	private static final int DEFAULT_CT_PT = 1;
	

	
	public String getTmnlAssetNo() {
		return tmnlAssetNo;
	}

	public void setTmnlAssetNo(String tmnlAssetNo) {
		this.tmnlAssetNo = tmnlAssetNo;
	}

	public String getMpType() {
		return mpType;
	}

	public void setMpType(String mpType) {
		this.mpType = mpType;
	}

	public String getDataSrc() {
		return dataSrc;
	}

	public void setDataSrc(String dataSrc) {
		this.dataSrc = dataSrc;
	}

	public long getMpId() {
		return mpId;
	}

	public void setMpId(long mpId) {
		this.mpId = mpId;
	}

	public int getMpSn() {
		return mpSn;
	}

	public void setMpSn(int mpSn) {
		this.mpSn = mpSn;
	}

	public byte getIsValid() {
		return isValid;
	}

	public void setIsValid(byte isValid) {
		this.isValid = isValid;
	}

	public int getCtRation() {
		return ctRation;
	}
	public void setCtRation(int ctRation) {
		this.ctRation = ctRation;
	}
	public int getPtRation() {
		return ptRation;
	}
	/**
	 * Both ratio setters accept any int, including 0 or negative values. Nothing restores the
	 * default of 1 once a ratio has been changed.
	 */
	public void setPtRation(int ptRation) {
		this.ptRation = ptRation;
	}
}
