/*
 * Composite key made of a terminal asset number, a measure point number, a statistics date and a
 * protNoList string. Equality and hashing cover all four fields, so it can serve as a hash or
 * cache key.
 */
package com.evmeren.ami.database.datapursue;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * 缺点标记主键，缓存键
 */
public class ATmnlMissingMarkId implements Serializable {

	private static final long serialVersionUID = -3090118461297453112L;

	private String tmnlAssetNo;
	private short mpSn;
	private Date statDate;
	private String protNoList;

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

	public Date getStatDate() {
		return statDate;
	}

	public void setStatDate(Date statDate) {
		this.statDate = statDate;
	}

	public String getProtNoList() {
		return protNoList;
	}

	public void setProtNoList(String protNoList) {
		this.protNoList = protNoList;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ATmnlMissingMarkId)) {
			return false;
		}
		ATmnlMissingMarkId other = (ATmnlMissingMarkId) o;
		// Two ids are equal only when all four fields match; a null string or date equals only
		// null. The Date is compared by value, so mutating a stored statDate after the id is used
		// as a key changes both its equality and its hash.
		return mpSn == other.mpSn && Objects.equals(tmnlAssetNo, other.tmnlAssetNo)
				&& Objects.equals(statDate, other.statDate) && Objects.equals(protNoList, other.protNoList);
	}

	/**
	 * Hashes the same four fields that equals compares, which keeps equal ids in the same bucket.
	 */
	public int hashCode() {
		return Objects.hash(tmnlAssetNo, mpSn, statDate, protNoList);
	}
}
