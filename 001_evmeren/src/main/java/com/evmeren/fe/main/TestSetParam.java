/*
 * Builds parameter-setting requests for the single terminal asset number TMNL000269 and submits
 * each through an IFuncAggregation with FrontConstant.SET_PARAMETERS and user "testuser". It then
 * looks up the resulting task through the ITaskHandle shared under the local host name and prints
 * it. The constructor must run first because it creates both collaborators. Each setF method fills
 * one ParamItem whose fn number matches the method name, with point 0, and follows the same path:
 * submit, pick a task id, fetch and print. Results land in the fields ttr and taskInfo, which each
 * call overwrites, so after several calls they hold only the latest outcome.
 */
package com.evmeren.fe.main;

import com.evmeren.ami.front.taskschedule.ITaskHandle;
import com.evmeren.ami.front.taskschedule.TaskHandle;
import com.evmeren.fe.commdefine.define.FrontConstant;
import com.evmeren.fe.commdefine.param.TaskTermRelations;
import com.evmeren.fe.commdefine.task.FuncAggregationImpl;
import com.evmeren.fe.commdefine.task.IFuncAggregation;
import com.evmeren.fe.commdefine.task.Item;
import com.evmeren.fe.commdefine.task.ParamItem;
import com.evmeren.fe.commdefine.task.TaskInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class TestSetParam {
	IFuncAggregation aggreg = null;
	/**
	 * Relations returned by the latest qstTermParamTask call; replaced on every setF call and null
	 * until one assigns it.
	 */
	List<TaskTermRelations> ttr = null;
	/**
	 * Task details fetched for the last task id of the latest call, also overwritten on each call.
	 */
	TaskInfo taskInfo = null;
	ITaskHandle taskhandle=null;
	/**
	 * Stays empty if the host lookup below fails; whatever it holds is the key passed to
	 * TaskHandle.getSharedInstance.
	 */
	String localName = "";
	InetAddress ia = null;
	/**
	 * A failed host lookup is swallowed, and the handle is still obtained with the name left empty.
	 */
	public TestSetParam() {
		aggreg= new FuncAggregationImpl();
		
		try{
			ia=InetAddress.getLocalHost();
			// Lower-casing means a host reporting HOST-A or host-a passes the same string, host-a,
			// to getSharedInstance.
			localName=ia.getHostName().toLowerCase();			
		}catch(Exception e){
			
		}
		taskhandle = TaskHandle.getSharedInstance(localName);
	}
	/**
	 * Sends fn 58, point 0, with one item 5043A001 of type 1 and value 10; setF1 to setF6 repeat
	 * this body with only the fn number changed.
	 */
	public void setF58(){
		List<String> tmnlAssetNoList=new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList=new ArrayList<ParamItem>();
		ParamItem pitem=new ParamItem();
		pitem.setFn((short)58);
		pitem.setPoint((short)0);
		List<Item> items=new ArrayList<Item>();
		Item item=new Item("5043A001");
		item.setType("1");
		item.setValue("10");
		items.add(item);
		// The cast holds only because items was created as an ArrayList; switching it to another
		// List type would throw ClassCastException here.
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		try{
			// Any exception here or below, including a NullPointerException if ttr or taskInfo
			// comes back null, is printed by the catch and the method returns normally.
			ttr=aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.SET_PARAMETERS, paramList, "testuser");
			// The value -1 remains if ttr is empty, and it is then passed to getTaskInfo.
			long tmptaskid=-1;
			// Every task id is printed but only the last is kept, so with relations for ids 7 then
			// 9, only task 9 is fetched below.
			for(TaskTermRelations rel:ttr){
				System.out.println(rel.getTaskId());
				tmptaskid=rel.getTaskId();
			}
			// Stores the fetched TaskInfo in the shared field, replacing whatever an earlier call
			// left there.
			taskInfo=taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:"+tmptaskid+"---任务信息："+taskInfo.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as setF58, with fn 1.
	 */
	public void setF1(){
		List<String> tmnlAssetNoList=new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList=new ArrayList<ParamItem>();
		ParamItem pitem=new ParamItem();
		pitem.setFn((short)1);
		pitem.setPoint((short)0);
		List<Item> items=new ArrayList<Item>();
		Item item=new Item("5043A001");
		item.setType("1");
		item.setValue("10");
		items.add(item);
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		try{
			ttr=aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.SET_PARAMETERS, paramList, "testuser");
			long tmptaskid=-1;
			for(TaskTermRelations rel:ttr){
				System.out.println(rel.getTaskId());
				tmptaskid=rel.getTaskId();
			}
			taskInfo=taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:"+tmptaskid+"---任务信息："+taskInfo.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Same flow as setF58, with fn 2.
	 */
	public void setF2(){
		List<String> tmnlAssetNoList=new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList=new ArrayList<ParamItem>();
		ParamItem pitem=new ParamItem();
		pitem.setFn((short)2);
		pitem.setPoint((short)0);
		List<Item> items=new ArrayList<Item>();
		Item item=new Item("5043A001");
		item.setType("1");
		item.setValue("10");
		items.add(item);
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		try{
			ttr=aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.SET_PARAMETERS, paramList, "testuser");
			long tmptaskid=-1;
			for(TaskTermRelations rel:ttr){
				System.out.println(rel.getTaskId());
				tmptaskid=rel.getTaskId();
			}
			taskInfo=taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:"+tmptaskid+"---任务信息："+taskInfo.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Same flow as setF58, with fn 3.
	 */
	public void setF3(){
		List<String> tmnlAssetNoList=new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList=new ArrayList<ParamItem>();
		ParamItem pitem=new ParamItem();
		pitem.setFn((short)3);
		pitem.setPoint((short)0);
		List<Item> items=new ArrayList<Item>();
		Item item=new Item("5043A001");
		item.setType("1");
		item.setValue("10");
		items.add(item);
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		try{
			ttr=aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.SET_PARAMETERS, paramList, "testuser");
			long tmptaskid=-1;
			for(TaskTermRelations rel:ttr){
				System.out.println(rel.getTaskId());
				tmptaskid=rel.getTaskId();
			}
			taskInfo=taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:"+tmptaskid+"---任务信息："+taskInfo.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as setF58, with fn 4.
	 */
	public void setF4(){
		List<String> tmnlAssetNoList=new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList=new ArrayList<ParamItem>();
		ParamItem pitem=new ParamItem();
		pitem.setFn((short)4);
		pitem.setPoint((short)0);
		List<Item> items=new ArrayList<Item>();
		Item item=new Item("5043A001");
		item.setType("1");
		item.setValue("10");
		items.add(item);
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		try{
			ttr=aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.SET_PARAMETERS, paramList, "testuser");
			long tmptaskid=-1;
			for(TaskTermRelations rel:ttr){
				System.out.println(rel.getTaskId());
				tmptaskid=rel.getTaskId();
			}
			taskInfo=taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:"+tmptaskid+"---任务信息："+taskInfo.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as setF58, with fn 5.
	 */
	public void setF5(){
		List<String> tmnlAssetNoList=new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList=new ArrayList<ParamItem>();
		ParamItem pitem=new ParamItem();
		pitem.setFn((short)5);
		pitem.setPoint((short)0);
		List<Item> items=new ArrayList<Item>();
		Item item=new Item("5043A001");
		item.setType("1");
		item.setValue("10");
		items.add(item);
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		try{
			ttr=aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.SET_PARAMETERS, paramList, "testuser");
			long tmptaskid=-1;
			for(TaskTermRelations rel:ttr){
				System.out.println(rel.getTaskId());
				tmptaskid=rel.getTaskId();
			}
			taskInfo=taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:"+tmptaskid+"---任务信息："+taskInfo.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Same flow as setF58, with fn 6.
	 */
	public void setF6(){
		List<String> tmnlAssetNoList=new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList=new ArrayList<ParamItem>();
		ParamItem pitem=new ParamItem();
		pitem.setFn((short)6);
		pitem.setPoint((short)0);
		List<Item> items=new ArrayList<Item>();
		Item item=new Item("5043A001");
		item.setType("1");
		item.setValue("10");
		items.add(item);
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		try{
			ttr=aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.SET_PARAMETERS, paramList, "testuser");
			long tmptaskid=-1;
			for(TaskTermRelations rel:ttr){
				System.out.println(rel.getTaskId());
				tmptaskid=rel.getTaskId();
			}
			taskInfo=taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:"+tmptaskid+"---任务信息："+taskInfo.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends fn 10 with fourteen items, ids 5040A001 through 5040A00e, all of type 1, in a single
	 * ParamItem; submission and printing match setF58.
	 */
	public void setF10(){
		List<String> tmnlAssetNoList=new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList=new ArrayList<ParamItem>();
		ParamItem pitem=new ParamItem();
		pitem.setFn((short)10);
		pitem.setPoint((short)0);
		List<Item> items=new ArrayList<Item>();
		Item item=new Item("5040A001");
		item.setType("1");
		item.setValue("2");
		items.add(item);
		// A fresh Item is made for each entry because the list keeps references; reusing one
		// object would leave fourteen references to a single item holding only the last values.
		item=new Item("5040A002");
		item.setType("1");
		item.setValue("0");
		items.add(item);
		item=new Item("5040A003");
		item.setType("1");
		item.setValue("1");
		items.add(item);
		item=new Item("5040A004");
		item.setType("1");
		item.setValue("10");
		items.add(item);
		item=new Item("5040A005");
		item.setType("1");
		item.setValue("1");
		items.add(item);
		item=new Item("5040A006");
		item.setType("1");
		item.setValue("2");
		items.add(item);
		item=new Item("5040A007");
		item.setType("1");
		item.setValue("2");
		items.add(item);
		item=new Item("5040A008");
		item.setType("1");
		item.setValue("555");
		items.add(item);
		item=new Item("5040A009");
		item.setType("1");
		item.setValue("2");
		items.add(item);
		item=new Item("5040A00a");
		item.setType("1");
		item.setValue("1");
		items.add(item);
		item=new Item("5040A00b");
		item.setType("1");
		item.setValue("5");
		items.add(item);
		item=new Item("5040A00c");
		item.setType("1");
		item.setValue("99999");
		items.add(item);
		item=new Item("5040A00d");
		item.setType("1");
		item.setValue("3");
		items.add(item);
		item=new Item("5040A00e");
		item.setType("1");
		item.setValue("4");
		items.add(item);
		
		// Items keep the order they were added, 5040A001 first, and all of them share the point 0
		// set above.
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		try{
			// Only the fn number and item list differ from the other methods; the task lookup
			// after this uses the same last-id-wins loop.
			ttr=aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.SET_PARAMETERS, paramList, "testuser");
			long tmptaskid=-1;
			for(TaskTermRelations rel:ttr){
				System.out.println(rel.getTaskId());
				tmptaskid=rel.getTaskId();
			}
			taskInfo=taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:"+tmptaskid+"---任务信息："+taskInfo.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
