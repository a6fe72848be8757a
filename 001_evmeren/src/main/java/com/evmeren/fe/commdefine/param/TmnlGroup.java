/*
 * Describes one terminal group: number, name, address, type and release status codes, a share
 * flag, creation date and number of valid days, exposed through plain accessors with no checks.
 */
package com.evmeren.fe.commdefine.param;

import java.io.Serializable;
import java.util.Date;

public class TmnlGroup implements Serializable {

	private String groupNo;
	private String groupName;
	private String addr;
	private String groupTypeCode;
	private String releaseStatusCode;
	/**
	 * isShare is a byte, not a boolean, so any value from -128 to 127 is stored, and it reads 0
	 * until set.
	 */
	private byte isShare;
	private Date createDate;
	/**
	 * validDays is a short, so it tops out at 32767, and an int argument needs a cast, e.g.
	 * setValidDays((short) 30).
	 */
	private short validDays;
	
	public String getGroupNo() {
		return groupNo;
	}

	public void setGroupNo(String groupNo) {
		this.groupNo = groupNo;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getGroupTypeCode() {
		return groupTypeCode;
	}

	public void setGroupTypeCode(String groupTypeCode) {
		this.groupTypeCode = groupTypeCode;
	}

	public String getReleaseStatusCode() {
		return releaseStatusCode;
	}

	public void setReleaseStatusCode(String releaseStatusCode) {
		this.releaseStatusCode = releaseStatusCode;
	}

	public byte getIsShare() {
		return isShare;
	}

	public void setIsShare(byte isShare) {
		this.isShare = isShare;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public short getValidDays() {
		return validDays;
	}

	public void setValidDays(short validDays) {
		this.validDays = validDays;
	}
}
