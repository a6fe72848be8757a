/*
 * Holds the parameters of one collection task: a nested map from point number to function number
 * to a list of items, plus start time, interval, point count, freezing type, point type, start and
 * end sequence numbers, an optional meter list and an optional file transfer item. The getters and
 * setters hand over the stored references directly, so a caller that edits the map or lists
 * returned here edits this task's state. toString walks the nested map in its iteration order to
 * build a readable summary, and getProtocolItemName resolves a display name for a protocol item
 * code through TaskHandle.
 */
package com.evmeren.fe.commdefine.task;

import com.evmeren.ami.database.map.basicdata.BCommProtocolItem;
import com.evmeren.ami.front.taskschedule.TaskHandle;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskInfo implements Serializable {

	private static final long serialVersionUID = 4281670486841812620L;

	/**
	 * meterInfos and fileTransItem stay null until set; toString never prints meterInfos and
	 * prints fileTransItem only when it is non-null.
	 */
	private List<MeterInfo> meterInfos = null;
	
	/**
	 * Starts as an empty HashMap, but setPnFuncs may store null, a case toString handles
	 * separately.
	 */
	private Map<Short,Map<Short,List<Item>>> pnFuncs; //key为 点号 v为一个或多个功能号项(一个功能号就是一个map(key为功能号 v为List<Item>))

	private short ec1 = 0; //起始序号
	
	private short ec2 = 0; //终止序号

	private Date startTime;

	private short pointNum;		//召唤点数
	
	private short inteval;

	private short freezingType; //冻结类型
	
	private short pnType; //点类型

	private FileTransItem fileTransItem = null;

	public TaskInfo(){
		this.pnFuncs = new HashMap<Short,Map<Short,List<Item>>>();
		this.ec1 = 0;
		this.ec2 = 0;
		this.startTime = null;
		this.pointNum = 0;
		this.inteval = 900;
		this.freezingType=0;
		this.pnType=0;
	}

	/**
	 * @return the meterInfos
	 */
	public List<MeterInfo> getMeterInfos() {
		return meterInfos;
	}

	/**
	 * @param meterInfos the meterInfos to set
	 */
	public void setMeterInfos(List<MeterInfo> meterInfos) {
		this.meterInfos = meterInfos;
	}	
	/**
	 * @return the fileTransItem
	 */
	public FileTransItem getFileTransItem() {
		return fileTransItem;
	}

	/**
	 * @param fileTransItem the fileTransItem to set
	 */
	public void setFileTransItem(FileTransItem fileTransItem) {
		this.fileTransItem = fileTransItem;
	}

	public short getInteval() {
		return inteval;
	}

	public void setInteval(short inteval) {
		this.inteval = inteval;
	}

	/**
	 * @return the pnFuncs
	 */
	public Map<Short,Map<Short,List<Item>>> getPnFuncs() {
		return pnFuncs;
	}

	/**
	 * @param pnFuncs the pnFuncs to set
	 */
	public void setPnFuncs(Map<Short,Map<Short,List<Item>>> pnFuncs) {		
		this.pnFuncs = pnFuncs;
	}

	/**
	 * @return the startTime
	 */
	public Date getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the pointNum
	 */
	
	public short getPointNum() {
		return pointNum;
	}

	/**
	 * @param pointNum the pointNum to set
	 */
	
	public void setPointNum(short pointNum) {
		this.pointNum = pointNum;
	}

	/**
	 * @return the freezingType
	 */
	public short getFreezingType() {
		return freezingType;
	}

	public short getEc1() {
		return ec1;
	}

	public void setEc1(short ec1) {
		this.ec1 = ec1;
	}

	public short getEc2() {
		return ec2;
	}

	public void setEc2(short ec2) {
		this.ec2 = ec2;
	}

	/**
	 * @param freezingType the freezingType to set
	 */
	public void setFreezingType(short freezingType) {
		this.freezingType = freezingType;
	}
	/**
	 * @return the pnType
	 */
	public short getPnType() {
		return pnType;
	}
	/**
	 * @param pnType the pnType to set
	 */
	public void setPnType(short pnType) {
		this.pnType = pnType;
	}
	/**
	 * Returns "##" for a null code; otherwise it asks the shared TaskHandle for the item and falls
	 * back to the code itself when the name is null or the lookup throws. A null result from the
	 * lookup also ends in the catch, through the NullPointerException raised by getProtItemName.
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

	public String toString() {
		StringBuffer strBuf = new StringBuffer();
		
		// The header fields are joined without separators; the only line break comes after ec2.
		strBuf.append("起始时间：");
		if(this.startTime==null)
			strBuf.append("空");
		else strBuf.append(this.startTime.toString());

		strBuf.append("积分周期：");
		strBuf.append(this.inteval);

		strBuf.append("召唤点数：");
		strBuf.append(this.pointNum);
		
		strBuf.append("冻结类型：");
		strBuf.append(this.freezingType);
		
		strBuf.append("点类型:");
		strBuf.append(this.pnType);
		
		strBuf.append("寄存器起始指针:");
		strBuf.append(this.ec1);
		
		strBuf.append("寄存器终止指针:");
		strBuf.append(this.ec2);

		strBuf.append(System.getProperty("line.separator"));
		
		short pn = 0;
		short fn = 0;
		// With a null map the output stops after the header and "taskinfo == null", so
		// fileTransItem is not printed either.
		if (this.pnFuncs == null){
			strBuf.append("taskinfo == null");
			return strBuf.toString();
		}else {
			Set<Map.Entry<Short, Map<Short, List<Item>>>> pnEntries = this.pnFuncs.entrySet();

			Iterator<Map.Entry<Short, Map<Short, List<Item>>>> it = pnEntries.iterator();
			while (it.hasNext()) {
				Map.Entry<Short, Map<Short, List<Item>>> pnInfoEntry = it.next();
				// Each point writes "pn:" and its key, followed directly by every one of its
				// function entries on the same line.
				pn = pnInfoEntry.getKey();
				strBuf.append(("pn:"+pn));
				
				Map<Short, List<Item>> fnInfo = pnInfoEntry.getValue();
				Set<Map.Entry<Short, List<Item>>> fnEntries = fnInfo.entrySet();
				Iterator<Map.Entry<Short, List<Item>>> it1 = fnEntries.iterator();
				while (it1.hasNext()) {					
					Map.Entry<Short, List<Item>> fnEntry = it1.next();					
					fn = fnEntry.getKey();
					
					strBuf.append("fn:"+fn);
					List<Item> items = fnEntry.getValue();					
					
					// Three cases: a null list prints "item为空"; an empty list prints a count of 0
					// with no line break; any other list prints its count, then code and value for
					// each non-null item, then one line break. For example, a list of [itemA,
					// null] prints "item个数：2" and a single itemname/itemvalue pair.
					if(items==null)
						strBuf.append("item为空");
					else {
						if(items.size()<=0)
							strBuf.append("item个数："+items.size());
						else {
							int size = items.size();
							strBuf.append("item个数："+size);	
							for(int i=0;i<size;i++){
								Item item = items.get(i);
								if(item!=null){									
									strBuf.append("itemname:"+item.getCode());
									strBuf.append("itemvalue:"+item.getValue());
								}
							}
							strBuf.append(System.getProperty("line.separator"));
						}
					}
				}
			}
			
			// The file transfer item comes after all points and is printed only for a non-empty,
			// non-null map path.
			if(this.fileTransItem!=null){
				strBuf.append(this.fileTransItem.toString());
			}
		}
		return strBuf.toString();
	}
}
