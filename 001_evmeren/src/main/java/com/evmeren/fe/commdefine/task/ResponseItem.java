package com.evmeren.fe.commdefine.task;

import com.evmeren.ami.database.map.basicdata.BCommProtocolItem;
import com.evmeren.ami.front.taskschedule.TaskHandle;

import java.io.Serializable;

/**
 * Like Response, this relies on the derived serialVersionUID, so field changes stop previously
 * serialized items from being read.
 */
@SuppressWarnings("serial")
public class ResponseItem implements Serializable{

	private short pn;
	
	private short fn;	

	private String code;
	
	private String value;
	
	private short status;
	
	private short errorCode;
	
	private String blockDef;	//规则

	private String blockSN;		//规则内序号
	
	/**
	 * Falls back to the raw item code when the lookup returns no name or throws, including when
	 * the lookup itself returns null. Only a null code gives "##".
	 */
	private String getProtocolItemName(String protocolItem){
		if(protocolItem==null)
			return "##";
		
		try {
			BCommProtocolItem bpt = TaskHandle.getSharedInstance("").getProtocolItemName(protocolItem);
			if(bpt.getProtItemName()==null)
				return protocolItem;
			else return bpt.getProtItemName();	
			
		} catch (Exception e) {			
			return protocolItem;
		}
		
	}
	/**
	 * @descript 点号 功能号 块规则 块序号 编码 值
	 */
	public String toString(){
		// The widths are minimums, so longer values shift later columns; pn 5 prints as "5  ". The
		// trailing %n already ends the line, so the separator Response.toString adds leaves a
		// blank line after each item.
		return String.format("点号:%1$-3s功能号:%2$-3s块规则:%3$-4s块序号:%4$-2s编码:%5$-26s 值:%6$s%n",pn,fn,blockDef,blockSN,code,value);
	}
	
	/**
	 * @return the status
	 */
	public short getStatus() {
		return status;
	}
	public void setBlockSN(String strBlockSn){
		this.blockSN = strBlockSn;
	}
	
	public String getBlockSN(){
		return this.blockSN;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(short status) {
		this.status = status;
	}

	/**
	 * @return the errorCode
	 */
	public short getErrorCode() {
		return errorCode;
	}

	/**
	 * @param errorCode the errorCode to set
	 */
	public void setErrorCode(short errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * @return the pn
	 */
	public short getPn() {
		return pn;
	}

	/**
	 * @param pn the pn to set
	 */
	public void setPn(short pn) {
		this.pn = pn;
	}

	/**
	 * @return the fn
	 */
	public short getFn() {
		return fn;
	}

	/**
	 * @param fn the fn to set
	 */
	public void setFn(short fn) {
		this.fn = fn;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the blockDef
	 */
	public String getBlockDef() {
		return blockDef;
	}

	/**
	 * @param blockDef the blockDef to set
	 */
	public void setBlockDef(String blockDef) {
		this.blockDef = blockDef;
	}

}
