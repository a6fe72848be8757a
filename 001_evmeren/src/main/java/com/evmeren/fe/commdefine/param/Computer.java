package com.evmeren.fe.commdefine.param;

import java.io.Serializable;

/**
 * Title: 主营计算机<br>
 * 服务器FE端，和通道一一对应
 */
public class Computer implements Serializable
{
    /**
     * 计算机ID
     * */
	private long computerId;
    /**
     * 计算机名称
     * */
	private String computerName;   
    /**
     * 计算机状态
     * */
	private short computerStatus;
    /**
     * IP地址
     * */
	private String ipAddress;
    /**
     * 是否需要过网关
     * */
    private short isNeedGk;
    /**
     * 最大线程数
     * */
    private short maxThread;
    /**
     * 侦听端口
     * */
    private short listernPort;
    
	/**
	 * computerId is a primitive long and reads 0 until set, so 0 cannot be told apart from "not
	 * loaded".
	 */
	public long getComputerId() {
		return computerId;
	}
	public void setComputerId(long computerId) {
		this.computerId = computerId;
	}
	public String getComputerName() {
		return computerName;
	}
	public void setComputerName(String computerName) {
		this.computerName = computerName;
	}
	public short getComputerStatus() {
		return computerStatus;
	}
	public void setComputerStatus(short computerStatus) {
		this.computerStatus = computerStatus;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
    /**
     * @return Returns the isNeedGk.
     */
    public short getIsNeedGk()
    {
        // isNeedGk is a short flag, not a boolean. Its values are not fixed here, and an unset
        // object reads 0.
        return isNeedGk;
    }
    /**
     * @param isNeedGk The isNeedGk to set.
     */
    public void setIsNeedGk(short isNeedGk)
    {
        this.isNeedGk = isNeedGk;
    }
    /**
     * @return Returns the maxThread.
     */
    public short getMaxThread()
    {
        // maxThread is a short, so at most 32767. An unset object reads 0, which a thread-pool
        // size check would need to reject or replace.
        return maxThread;
    }
    /**
     * @param maxThread The maxThread to set.
     */
    public void setMaxThread(short maxThread)
    {
        this.maxThread = maxThread;
    }
    /**
     * @return Returns the listernPort.
     */
    public short getListernPort()
    {
        // The port is held in a signed short, which only reaches 32767. A port such as 40000 would
        // be stored as 40000 - 65536 = -25536. Readers must use getListernPort() & 0xFFFF to get
        // 40000 back.
        return listernPort;
    }
    /**
     * @param listernPort The listernPort to set.
     */
    public void setListernPort(short listernPort)
    {
        this.listernPort = listernPort;
    }
}
