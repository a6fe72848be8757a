package com.evmeren.fe.commdefine.param;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable holder for one channel's runtime state: status, last communication time, and the
 * ids that tie it to a computer, terminal and protocol. The id fields are declared at the end of
 * the class. All of them are fields, so they are part of the serialized form.
 */
public class ChannelManager implements Serializable
{
	/**
	 * 终端状态
	 * */
	private short channelStatus;
	
	/**
	 * 最后通信时间
	 * */
	private Date lastCommTime;
	
	
    /**
     * @return 返回 channelStatus。
     */
    public short getChannelStatus()
    {
        return channelStatus;
    }

    
    /**
     * @param channelStatus 要设置的 channelStatus。
     */
    public void setChannelStatus(short channelStatus)
    {
        this.channelStatus = channelStatus;
    }

    
    /**
     * @return 返回 lastCommTime。
     */
    public Date getLastCommTime()
    {
        // Returns the stored Date itself, not a copy. A caller that mutates the result also
        // changes this object's lastCommTime. The value is null until the setter is called.
        return lastCommTime;
    }

    
    /**
     * @param lastCommTime 要设置的 lastCommTime。
     */
    public void setLastCommTime(Date lastCommTime)
    {
        // Stores the caller's Date reference as given, so later changes the caller makes to that
        // Date show up here too.
        this.lastCommTime = lastCommTime;
    }

    /** 
    * 网络数据传输对象标识 
    * */
    public long getComputerId()
    {
       // All three ids are primitive longs, so an object that has not been filled reads 0, not null.
       // Code that tests whether an id is present must treat 0 as unset.
       return computerId;
    }
    /**
     * 网络数据传输对象标识
     * */
    public void setComputerId(long computerId)
    {
       this.computerId = computerId;
    }
    /** 
     * 终端ID
     * */
    public long getChannelId()
    {
       return channelId;
    }
    /**
     * 终端ID
     * */
    public void setChannelId(long channelId)
    {
       this.channelId = channelId;
    }
    /**
     * @return 返回 tmnlAssetNo。
     */
    public String getTmnlAssetNo()
    {
        return tmnlAssetNo;
    }
    
    /**
     * @param tmnlAssetNo 要设置的 tmnlAssetNo。
     */
    public void setTmnlAssetNo(String tmnlAssetNo)
    {
        this.tmnlAssetNo = tmnlAssetNo;
    }
    
    public long getProtocolId()
    {
        return protocolId;
    }
    
    public void setProtocolId(long protocolId)
    {
        this.protocolId = protocolId;
    }
    /**
     * 网络数据传输对象标识
     * */
    private long computerId;
    /**
     * 终端ID
     * */
    private long channelId;
    /**
     * 终端资产号
     */
    private String tmnlAssetNo;
    /**
     * 所用到的协议
     * */
    private long protocolId;
}
