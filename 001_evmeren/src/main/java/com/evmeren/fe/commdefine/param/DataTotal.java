/*
 * Holds one data_total row as a serializable bean: an id, the terminal asset number, a data
 * identifier number, a validity period and a validity flag, each with an unchecked getter and
 * setter.
 */
package com.evmeren.fe.commdefine.param;

import java.io.Serializable;

/**
 * Title:<br>
 * 总召及电量曲线参数<br>
 * 表名:data_total
 */
public class DataTotal implements Serializable
{
    /**
     * TOTAL_ID
     */
    private long totalId;
    /**
     * TMNL_ASSET_NO
     */
    private String tmnlAssetNo;
    /**
     * TOTAL_NO 数据标识号 1：日召测 n 2：月电量 n 3：补冻日电量 n
     */
    private short totalNo;
    /**
     * DISABLE_DATE 有效期 1 天
     */
    private int disableDate;
    /**
     * IS_VALID 是否有效
     */
    private byte isValid;

    public long getTotalId()
    {
        return totalId;
    }

    public void setTotalId(long totalId)
    {
        this.totalId = totalId;
    }

    public String getTmnlAssetNo()
    {
        return tmnlAssetNo;
    }

    public void setTmnlAssetNo(String tmnlAssetNo)
    {
        this.tmnlAssetNo = tmnlAssetNo;
    }

    public short getTotalNo()
    {
        return totalNo;
    }

    public void setTotalNo(short totalNo)
    {
        this.totalNo = totalNo;
    }

    /**
     * The period is a plain int; nothing here turns it into a date or checks its range.
     */
    public int getDisableDate()
    {
        return disableDate;
    }

    public void setDisableDate(int disableDate)
    {
        this.disableDate = disableDate;
    }

    /**
     * A new object reads 0 here until the setter is called.
     */
    public byte getIsValid()
    {
        return isValid;
    }

    public void setIsValid(byte isValid)
    {
        this.isValid = isValid;
    }

}
