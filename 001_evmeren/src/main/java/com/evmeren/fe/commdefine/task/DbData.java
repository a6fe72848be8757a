/*
 * Carries a group of readings for one measurement point and time, together with the CT and PT
 * factors, freezing interval, mark, area code, data type and value type that apply to all of them.
 * Objects are filled through setters and read back through getters. toString renders everything as
 * text for logging. The data codes sit in a list the object shares with its caller rather than
 * owns.
 */
package com.evmeren.fe.commdefine.task;

import com.evmeren.ami.cache.IStatement;
import com.evmeren.ami.database.map.basicdata.BClearProtocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * 
 * 用来表示一组具有相同属性的数据，另外比真实的数据多了三个属性，
 * CT、PT、曲线间隔（冻结间隔）
 *
 */
public class DbData implements Serializable {
private static final long serialVersionUID = -5297468211461159104L;
private long dataId;

private int pn;//测量点
private String tmnlAssetNo;
private Date time;
private ArrayList<DataCode> dataCodes;//数据编码列表

private int CT;//CT系数
private int PT;//PT系数
private int Mark;
private String areaCode;//地区号
private int interval;//冻结一类数据的间隔 
private int dataType=0;//0表示测量点数据
private int valueType;//数据类型  1 实时数据 2 日冻结 3月冻结  4曲线 5事件数据 

private short eventIsStart;
private int eventFromType;

/**
 * areaCode starts as "01" here, while dataType starts at 0, which the field comment calls
 * measurement point data. Any object built another way keeps a null areaCode until setAreaCode is
 * called.
 */
public DbData() {
	areaCode = "01";
}

public String getTmnlAssetNo() {
    return tmnlAssetNo;
}

public void setTmnlAssetNo(String tmnlAssetNo) {
    this.tmnlAssetNo = tmnlAssetNo;
}

public short getEventIsStart() {
    return eventIsStart;
}

public void setEventIsStart(short eventIsStart) {
    this.eventIsStart = eventIsStart;
}

public int getEventFromType() {
    return eventFromType;
}

public void setEventFromType(int eventFromType) {
    this.eventFromType = eventFromType;
}

public int getPn() {
	return pn;
}
public int getMark(){
	return Mark;
}
public void setPn(int pn) {
	this.pn = pn;
}

public DbData(String terminalAddr, short pn) {
}


public int getValueType() {
	return valueType;
}

public void setValueType(int valueType) {
	this.valueType = valueType;
}

public int getDataType() {
	return dataType;
}

public void setDataType(int dataType) {
	this.dataType = dataType;
}

public String getAreaCode() {
	return areaCode;
}

public void setAreaCode(String areaCode) {
	this.areaCode = areaCode;
}

/**
 * Returns the same int as getMark, so the two getters are interchangeable.
 */
public int isMark() {
    return Mark;
}

public void setMark(int mark) {
    Mark = mark;
}

    public long getDataId() {
		return dataId;
	}
	public void setDataId(long dataId) {
		this.dataId = dataId;
	}
	public Date getTime() {
		return time;
	}
	public void setTime(Date time) {
		this.time = time;
	}
	/**
	 * Returns the stored list itself, so items the caller adds or removes change this object's
	 * data and its toString output.
	 */
	public ArrayList<DataCode> getDataCodes() {
		return dataCodes;
	}
	public void setDataCodes(ArrayList<DataCode> dataCodes) {
		this.dataCodes = dataCodes;
	}
	public int getCT() {
		return CT;
	}
	public void setCT(int cT) {
		CT = cT;
	}
	public int getPT() {
		return PT;
	}
	public void setPT(int pT) {
		PT = pT;
	}
	public int getInterval() {
		return interval;
	}
	public void setInterval(int interval) {
		this.interval = interval;
	}
	private String getCodeName(IStatement statement,String code){
		if(code==null){
			return null;
		}
		try{
			Collection col=statement.executeQuery("select * from BClearProtocol where protocolNo like '"+code+"';");
			if(col!=null){
				Iterator<BClearProtocol> i=col.iterator();
				while(i.hasNext()){
					BClearProtocol bp=i.next();
					if(bp==null){
						continue;
					}else{
						return bp.getProtocolName();
					}
				}
			}
		}catch(Exception e){
		    e.printStackTrace();
		}
		return null;
	}
	 /**
	  * Builds a header of ID, time, point, CT, PT, mark, area code, interval, data type and value
	  * type with no separators between them. It then writes one line per non-null DataCode with
	  * its name and value. A null list adds no data section, and a null entry adds nothing.
	  */
	 public String toString(){
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("数据ID:"+dataId);
		try{
			if(time !=null){
				strBuffer.append("时间:"+time.toString());
			}else{
				strBuffer.append("时间为空");
			}
		}catch(Exception e){
		    e.printStackTrace();
		}
		strBuffer.append("PN:"+pn);
		strBuffer.append("CT:"+CT);
		strBuffer.append("PT:"+PT);
		strBuffer.append("标记:"+Mark);
		strBuffer.append("地区号:"+areaCode);
		strBuffer.append("曲线间隔:"+interval);
		strBuffer.append("数据类型:"+dataType);
		strBuffer.append("值类型:"+valueType);
		// The line break comes from the line.separator system property, so output uses the
		// platform's line ending.
		strBuffer.append(System.getProperty("line.separator"));
		if(dataCodes !=null){
			int size = dataCodes.size();
			strBuffer.append("数据:");
			for(int i=0;i<size;i++){
				DataCode dataCode = dataCodes.get(i);
				if(dataCode !=null){
					strBuffer.append(" 编码:"+(dataCode.getName()));
					// A DataCode with a null name prints 'null' after the first label, then the
					// not-configured marker in place of the name label.
					if(dataCode.getName()!=null){
						strBuffer.append(" 编码名称:"+(dataCode.getName()));
					}else{
						strBuffer.append(" 编码未配置");
					}
					strBuffer.append(" 值:"+(dataCode.getValue()));
					strBuffer.append(System.getProperty("line.separator"));
				}
			}
			strBuffer.append(System.getProperty("line.separator"));
		}
		return strBuffer.toString();
	}
}
