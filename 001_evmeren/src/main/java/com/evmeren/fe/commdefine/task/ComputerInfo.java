/*
 * Serializable record of one computer's resource figures: its ID, maximum and used disk space,
 * disk usage ratio, CPU usage and thread count, each kept in a field behind a getter and setter.
 */
package com.evmeren.fe.commdefine.task;

import java.io.Serializable;

/**
 * 计算机信息实体
 *
 */
public class ComputerInfo implements Serializable {

    // 计算机ID
    private int computerId;

    /**
     * 最大磁盘空间
     */
    private int maxDisk;

    /**
     * 已使用磁盘空间
     */
    private int usedDisk;

    // 磁盘使用率
    private int diskRatio;

    // CPU占用率
    private float cpuRatio;

    // 线程数
    private int threadNum;



    public int getMaxDisk() {
        return maxDisk;
    }

    public void setMaxDisk(int maxDisk) {
        this.maxDisk = maxDisk;
    }

    public int getUsedDisk() {
        return usedDisk;
    }

    public void setUsedDisk(int usedDisk) {
        this.usedDisk = usedDisk;
    }



    /**
     * diskRatio is stored as passed in and is not computed from maxDisk and usedDisk, so a caller
     * that changes one of them must keep the others consistent.
     */
    public int getDiskRatio() {
        return diskRatio;
    }

    public void setDiskRatio(int diskRatio) {
        this.diskRatio = diskRatio;
    }
    public float getCpuRatio() {
        return cpuRatio;
    }

    public void setCpuRatio(float cpuRatio) {
        this.cpuRatio = cpuRatio;
    }

    public int getThreadNum() {
        return threadNum;
    }

    public void setThreadNum(int threadNum) {
        this.threadNum = threadNum;
    }

    public int getComputerId() {
        return computerId;
    }

    public void setComputerId(int computerId) {
        this.computerId = computerId;
    }

}
