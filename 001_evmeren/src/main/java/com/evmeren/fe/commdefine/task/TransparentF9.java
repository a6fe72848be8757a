/*
 * Carries one forwarded data read: the terminal port, a relay list, the target address and a list
 * of DataInfo items. Each field is public, with a getter and setter. toString prints only the port
 * and target address.
 */
package com.evmeren.fe.commdefine.task;

import java.io.Serializable;
import java.util.ArrayList;

public class TransparentF9  implements Serializable{
    public short portNum = 0;//终端通信端口号
    /**
     * relays and datas are both null until set, and each setter keeps the caller's list rather
     * than a copy.
     */
    public ArrayList<String> relays = null;//中继对象串
    public String targetAddr = null;//转发目标地址
    public ArrayList<DataInfo> datas=null;
    @Override
    public String toString(){
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("终端通信端口号:  "+portNum).append(System.getProperty("line.separator"));
        strBuffer.append("转发目标地址:  "+targetAddr).append(System.getProperty("line.separator"));
        return strBuffer.toString();
    }
    
    public short getPortNum() {
        return portNum;
    }
    
    public void setPortNum(short portNum) {
        this.portNum = portNum;
    }
    
    public ArrayList<String> getRelays() {
        return relays;
    }
    
    public void setRelays(ArrayList<String> relays) {
        this.relays = relays;
    }
    
    public String getTargetAddr() {
        return targetAddr;
    }
    
    public void setTargetAddr(String targetAddr) {
        this.targetAddr = targetAddr;
    }
    public ArrayList<DataInfo> getDatas() {
        return datas;
    }
    public void setDatas(ArrayList<DataInfo> datas) {
        this.datas = datas;
    }
    
    
}
