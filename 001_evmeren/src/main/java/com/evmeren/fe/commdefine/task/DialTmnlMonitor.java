package com.evmeren.fe.commdefine.task;

import java.io.Serializable;

/**
 * 拨号任务与TCP统计服务模块交互实体
 */
public class DialTmnlMonitor implements Serializable {

    /**
     * 终端地址
     */
    private String terminalAddr;

    /**
     * Protocol has no default and stays null until set, while status starts at OFF.
     */
    private String protocol;
    /**
     * 拨号成功的时间
     */
    private long millisSeconds;

    /**
     * 拨号状态
     */
    private DialStatus status=DialStatus.OFF;

    /**
     * 网关IP
     */
    private String gateIp=null;

    /**
     * 网关端口
     */
    private int gatePort=0;

    /**
     * 接入单元IP
     */
    private String moxaIp=null;

    /**
     * 接入单元端口
     */
    private int moxaPort=0;

    /**
     * A new monitor starts with status OFF, null IPs and zero ports. A port of 0 cannot be told
     * apart from one that was never set.
     */
    public String getTerminalAddr() {
        return terminalAddr;
    }

    public void setTerminalAddr(String terminalAddr) {
        this.terminalAddr = terminalAddr;
    }

    /**
     * 获取已经在线时间
     *
     * @return
     */
    public long getConnMillsSeconds() {
        // Returns the stored value unchanged. Nothing here computes elapsed time, so the result is
        // only as current as the last setMillsSeconds call.
        return millisSeconds;
    }

    /**
     * 设置已经在线时间，应该实时计算并更新<br/>
     *
     * 建议每次出入这个参数时，都用当前时部去更新一下<br/>
     *
     * @param millsSeconds
     */
    public void setMillsSeconds(long millsSeconds) {
        // Stored as given. No clock is read and no conversion happens here, so callers must agree
        // on whether it holds a timestamp or an elapsed duration.
        this.millisSeconds = millsSeconds;
    }

    /**
     * 获取拨号状态<br/>
     *
     * DEF;//无<br/>
     * LINK;//已连接终端<br/>
     * OFF;//拨号超时<br/>
     * CONNECTTING;//连接中<br/>
     * HANGUPPING;//挂机中<br/>
     * HANGUPERROR;//挂机错误<br/>
     * CONNECTERROR;//连接错误，拨号一切正常，但是连接终端的是超时错误<br/>
     *
     * @return
     */
    public DialStatus getStatus() {
        return status;
    }

    /**
     * 设置拨号状态<br/>
     *
     * @param status   DialStatus
     */
    public void setStatus(DialStatus status) {
        // Null is accepted and replaces the OFF default.
        this.status = status;
    }

    /**
     * 获取网关IP
     *
     * @return
     */
    public String getGateIp() {
        return gateIp;
    }

    /**
     * 设置网关IP
     *
     * @param gateIp
     */
    public void setGateIp(String gateIp) {
        this.gateIp = gateIp;
    }

    /**
     * 获取网关端口
     *
     * @return
     */
    public int getGatePort() {
        return gatePort;
    }

    /**
     * 设置网关端口
     *
     * @param gatePort
     */
    public void setGatePort(int gatePort) {
        this.gatePort = gatePort;
    }

    /**
     * 获取接入单元IP
     *
     * @return
     */
    public String getMoxaIp() {
        return moxaIp;
    }

    /**
     * 设置接入单元IP
     *
     * @param moxaIp
     */
    public void setMoxaIp(String moxaIp) {
        this.moxaIp = moxaIp;
    }

    /**
     * 获取接入单元端口
     *
     * @return
     */
    public int getMoxaPort() {
        return moxaPort;
    }

    /**
     * 设置接入单元端口
     *
     * @param moxaPort
     */
    public void setMoxaPort(int moxaPort) {
        this.moxaPort = moxaPort;
    }

    /**
     * @param protocol the protocol to set
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * @return the protocol
     */
    public String getProtocol() {
        return protocol;
    }


}
