/*
 * Records whether a terminal, identified by its asset number, is currently in use, when that use
 * started, and whether another user holds it. The accessors only store and return values with no
 * checks, so the flags default to false and the time to null until set.
 */
package com.evmeren.fe.commdefine.task;

import java.io.Serializable;
import java.util.Date;

/**
 * 终端当前正在执行的任务状态对象
 */
public class TmnlExecuteStatus implements Serializable {	
	
	private static final long serialVersionUID = 815515968403326780L;

	private String tmnlAssetNo;
	
	private boolean isUse;
	
	private Date useTime;
	
	private boolean isOtherUse;

	public String getTmnlAssetNo() {
		return tmnlAssetNo;
	}

	public void setTmnlAssetNo(String tmnlAssetNo) {
		this.tmnlAssetNo = tmnlAssetNo;
	}

	public boolean isUse() {
		return isUse;
	}

	public void setUse(boolean isUse) {
		this.isUse = isUse;
	}

	public Date getUseTime() {
		return useTime;
	}

	public void setUseTime(Date useTime) {
		this.useTime = useTime;
	}

	public boolean isOtherUse() {
		return isOtherUse;
	}

	public void setOtherUse(boolean isOtherUse) {
		this.isOtherUse = isOtherUse;
	}

}
