/*
 * Carries one forwarded remote-control command: the terminal port, a relay list, the target
 * address, a trip or allow-close flag and a command password. Each is a public field with a getter
 * and setter. toString prints the port, target, flag and password on separate lines and leaves out
 * the relay list.
 */
package com.evmeren.fe.commdefine.task;

import java.io.Serializable;
import java.util.ArrayList;

public class TransparentF10  implements Serializable{
    public short portNum = 0;//终端通信端口号
    /**
     * relays is null until set; setRelays keeps the caller's list itself, so later changes to that
     * list are seen here.
     */
    public ArrayList<String> relays = null;//中继对象串
    public String targetAddr = null;//转发目标地址
    /**
     * allowJump starts false, so a new object keeps that value until setAllowJump(true) is called;
     * toString prints it as true or false.
     */
    public boolean allowJump = false;//遥控跳闸/允许合闸标志
    public String commandPwd = null;//直接遥控命令密码
    
    @Override
    public String toString(){
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("终端通信端口号:  "+portNum).append(System.getProperty("line.separator"));
        strBuffer.append("转发目标地址:  "+targetAddr).append(System.getProperty("line.separator"));
        strBuffer.append("遥控跳闸/允许合闸标志:  "+allowJump).append(System.getProperty("line.separator"));
        strBuffer.append("直接遥控命令密码:  "+commandPwd).append(System.getProperty("line.separator"));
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
    
    public boolean isAllowJump() {
        return allowJump;
    }
    
    public void setAllowJump(boolean allowJump) {
        this.allowJump = allowJump;
    }
    
    public String getCommandPwd() {
        return commandPwd;
    }
    
    public void setCommandPwd(String commandPwd) {
        this.commandPwd = commandPwd;
    }
}
