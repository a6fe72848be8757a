/*
 * Holds the serial-port settings and receive timeouts for one transparent-forwarding request,
 * together with a function code and a list of DataInfo entries. Every field is public and also has
 * a getter and setter, so callers may use either. The class implements Serializable, so an
 * instance can be passed whole between processes or caches. All fields start at zero or null, so a
 * new object reports zeros until it is filled in.
 */
package com.evmeren.fe.commdefine.task;

import java.io.Serializable;
import java.util.ArrayList;

public class TransparentF1 implements Serializable{
    
    public short portNum = 0;//端口号
    public short baud = 0;//波特率
    public short stopBit = 0;//停止位
    public short dataBit = 0;//数据位
    public short parityBit = 0;//校验位
    public short decimalBit=0;//小数据位
    /**
     * Both timeouts are bytes, so they hold -128 to 127; a larger int cast in, such as 200, wraps
     * to -56.
     */
    public byte waitReportTimeOutTime =0;//透明转发接收等待报文超时时间
    public byte waitByteTimeOutTime = 0;//透明转发接收等待字节超时时间
    /**
     * funcCode starts at zero, has no label, and is left out of toString.
     */
    public byte funcCode = 0;
    /**
     * datas stays null until setDatas is called; the getter and setter pass the same list
     * reference, so a caller's later edits show through here.
     */
    public ArrayList<DataInfo> datas=null;
    public byte getFuncCode() {
        return funcCode;
    }
    public void setFuncCode(byte funcCode) {
        this.funcCode = funcCode;
    }
    public short getPortNum() {
        return portNum;
    }
    
    public void setPortNum(short portNum) {
        this.portNum = portNum;
    }
    
    public short getBaud() {
        return baud;
    }
    
    public void setBaud(short baud) {
        this.baud = baud;
    }
    
    public short getStopBit() {
        return stopBit;
    }
    
    public void setStopBit(short stopBit) {
        this.stopBit = stopBit;
    }
    
    public short getDataBit() {
        return dataBit;
    }
    
    public void setDataBit(short dataBit) {
        this.dataBit = dataBit;
    }
    
    public short getParityBit() {
        return parityBit;
    }
    
    public void setParityBit(short parityBit) {
        this.parityBit = parityBit;
    }
    
    public short getDecimalBit() {
        return decimalBit;
    }
    
    public void setDecimalBit(short decimalBit) {
        this.decimalBit = decimalBit;
    }
    
    public byte getWaitReportTimeOutTime() {
        return waitReportTimeOutTime;
    }
    
    public void setWaitReportTimeOutTime(byte waitReportTimeOutTime) {
        this.waitReportTimeOutTime = waitReportTimeOutTime;
    }
    
    public byte getWaitByteTimeOutTime() {
        return waitByteTimeOutTime;
    }
    
    public void setWaitByteTimeOutTime(byte waitByteTimeOutTime) {
        this.waitByteTimeOutTime = waitByteTimeOutTime;
    }
    
    public ArrayList<DataInfo> getDatas() {
        return datas;
    }
    
    public void setDatas(ArrayList<DataInfo> datas) {
        this.datas = datas;
    }
    
    @Override
    public String toString(){
        // Writes one "label: value" line per setting, each ended by the platform line separator; a
        // port of 2 gives the label, two spaces, then "2". Only the eight port and timeout values
        // are printed, not funcCode or datas.
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("端口号:  "+portNum).append(System.getProperty("line.separator"));
        strBuffer.append("波特率:  "+baud).append(System.getProperty("line.separator"));
        strBuffer.append("停止位:  "+stopBit).append(System.getProperty("line.separator"));
        strBuffer.append("数据位:  "+dataBit).append(System.getProperty("line.separator"));
        strBuffer.append("校验位:  "+parityBit).append(System.getProperty("line.separator"));
        strBuffer.append("小数据位:  "+decimalBit).append(System.getProperty("line.separator"));
        strBuffer.append("透明转发接收等待报文超时时间:    "+waitReportTimeOutTime).append(System.getProperty("line.separator"));
        strBuffer.append("透明转发接收等待字节超时时间:    "+waitByteTimeOutTime).append(System.getProperty("line.separator"));
        return strBuffer.toString();
    }
}
