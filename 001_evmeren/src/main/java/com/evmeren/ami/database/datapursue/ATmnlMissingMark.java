/*
 * Serializable holder of one mark string plus recall, missing, first-collection and apply counts,
 * with plain accessors and no checks. recallCnt is a primitive short and defaults to 0. The other
 * three counts are Short objects and stay null until set, so callers unboxing them must handle
 * null.
 */
package com.evmeren.ami.database.datapursue;

import java.io.Serializable;

/**
 * 终端数据缺点标记：按测量点或时间点记录已采到的数据('1')及缺点、补召次数
 */
public class ATmnlMissingMark implements Serializable {

	private static final long serialVersionUID = 8115704318934561923L;

	private String denizenMp;
	private short recallCnt;
	private Short missingCnt;
	private Short firstCollCnt;
	private Short applyCnt;

	public String getDenizenMp() {
		return denizenMp;
	}

	public void setDenizenMp(String denizenMp) {
		this.denizenMp = denizenMp;
	}

	public short getRecallCnt() {
		return recallCnt;
	}

	public void setRecallCnt(short recallCnt) {
		this.recallCnt = recallCnt;
	}

	public Short getMissingCnt() {
		return missingCnt;
	}

	public void setMissingCnt(Short missingCnt) {
		this.missingCnt = missingCnt;
	}

	public Short getFirstCollCnt() {
		return firstCollCnt;
	}

	public void setFirstCollCnt(Short firstCollCnt) {
		this.firstCollCnt = firstCollCnt;
	}

	public Short getApplyCnt() {
		return applyCnt;
	}

	public void setApplyCnt(Short applyCnt) {
		this.applyCnt = applyCnt;
	}
}
