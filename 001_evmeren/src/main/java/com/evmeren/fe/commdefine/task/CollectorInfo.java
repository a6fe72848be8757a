/*
 * Holds the settings of one collector as plain fields behind getters and setters: its numeric ID,
 * communication address, protocol code, serial port number and a flag for acting as a terminal.
 * Values are stored exactly as given, nothing is checked or derived, and every field keeps its
 * Java default until set.
 */
package com.evmeren.fe.commdefine.task;

/**
 * 集采信息
 */
public class CollectorInfo {

    /**
     * 集采_采集器ID
     */
    private long collectorId;

    /**
     * 采集器通信地址
     */
    private String addr;

    /**
     * 规约编码
     */
    private String protocolCode;

    /**
     * 采集器定义串口
     */
    private int com;

    /**
     * 作为终端接入
     */
    private boolean asTerm;

    public long getCollectorId() {
        return collectorId;
    }
    public void setCollectorId(long collectorId) {
        this.collectorId = collectorId;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getProtocolCode() {
        return protocolCode;
    }
    public void setProtocolCode(String protocolCode) {
        this.protocolCode = protocolCode;
    }
    public int getCom() {
        return com;
    }
    public void setCom(int com) {
        this.com = com;
    }
    public void setAsTerm(boolean asTerm) {
        this.asTerm = asTerm;
    }
    public boolean isAsTerm() {
        return asTerm;
    }

}
