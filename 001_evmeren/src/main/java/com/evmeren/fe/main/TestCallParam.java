/*
 * Builds parameter-query requests for one terminal, submits each one, then looks up and prints the
 * resulting task. The constructor creates a FuncAggregationImpl and gets a task handle for the
 * lowercased local host name. Each call method fills a one-entry terminal list and one or two
 * ParamItem objects (an Fn, point 0 and their items). It passes them to qstTermParamTask with
 * FrontConstant.QUERY_PARAMS and a name string, prints each returned task id, then fetches
 * TaskInfo for the last id. The fields ttr and taskInfo are overwritten by every call, so they
 * only ever hold the latest call's results; the call methods need no particular order after
 * construction.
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

public class TestCallParam {

	/**
	 * Created once in the constructor and used by every call method to submit its request.
	 */
	IFuncAggregation aggreg = null;
	/**
	 * Relations returned by the most recent qstTermParamTask call; each call method replaces the
	 * whole list.
	 */
	List<TaskTermRelations> ttr = null;
	/**
	 * Task details looked up for the last task id of the most recent call; replaced on each call.
	 */
	TaskInfo taskInfo = null;
	ITaskHandle taskhandle = null;
	/**
	 * Lowercased host name passed to TaskHandle.getSharedInstance, so a host reported as "Node01"
	 * is passed as "node01".
	 */
	String localName = "";
	/**
	 * Only read inside the constructor to get the host name.
	 */
	InetAddress ia = null;

	/**
	 * The order matters: the handle is requested last, so it receives whatever localName the host
	 * lookup left behind.
	 */
	public TestCallParam() {
		aggreg = new FuncAggregationImpl();
		// A failed host lookup is swallowed: localName stays empty and the handle is still
		// obtained with it.
		try {
			ia = InetAddress.getLocalHost();
			localName = ia.getHostName().toLowerCase();

		} catch (Exception e) {

		}
		// Runs outside the try, so a failure here propagates out of the constructor instead of
		// being swallowed.
		taskhandle = TaskHandle.getSharedInstance(this.localName);
	}
	

	/**
	 * This method differs from callF1 to callF9 in its Fn, its one item and the node name it
	 * passes.
	 */
	public void callF58() {
		//
		// 招测F58
		//
		List<String> tmnlAssetNoList = new ArrayList<String>();
		// The same single terminal asset number is queried by every call method in this class.
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList = new ArrayList<ParamItem>();
		ParamItem pitem = new ParamItem();
		// Fn 58 at point 0 with one item, whose id, type "1" and value "10" are passed through as
		// given.
		pitem.setFn((short) 58);
		pitem.setPoint((short) 0);
		List<Item> items = new ArrayList<Item>();
		Item item = new Item("5043A001");
		item.setType("1");
		item.setValue("10");
		items.add(item);
		// The cast succeeds because items was created as an ArrayList; setItems takes the concrete
		// type.
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		
		try {
			// Sends one request for one terminal and one ParamItem, tagged with "ydfrone1" rather
			// than the "testuser" used by callF1 to callF9.
			ttr = aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.QUERY_PARAMS, paramList, "ydfrone1");
			// Starts at -1, so if ttr is empty the later lookup is asked for task -1.
			long tmptaskid = -1;
			// Every returned id is printed but only the last one is kept; for returned ids 101 and
			// 102, both print and 102 is looked up.
			for (TaskTermRelations rel : ttr) {
				System.out.println(rel.getTaskId());
				tmptaskid = rel.getTaskId();
			}

			// 查询具体实施信息
			taskInfo = taskhandle.getTaskInfo(tmptaskid);
			// Prints the looked-up task's id together with its toString form.
			System.out.println("taskId:" + tmptaskid + "---任务信息：" + taskInfo.toString());

		} catch (Exception e) {
			// Any exception from submitting, looking up or printing ends up here and is printed
			// without being rethrown, so the caller cannot tell that the query failed.
			e.printStackTrace();
		}
	}
	
	/**
	 * Queries Fn 1 with no items under the name "testuser"; callF2 to callF9 repeat this body with
	 * only the Fn changed.
	 */
	public void callF1() {
		//
		// 招测F1
		//
		List<String> tmnlAssetNoList = new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList = new ArrayList<ParamItem>();
		ParamItem pitem = new ParamItem();
		pitem.setFn((short) 1);
		pitem.setPoint((short) 0);
		List<Item> items = new ArrayList<Item>();
		// An empty list is still set, so the ParamItem carries zero items rather than leaving its
		// items unset.
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		
		try {
			// ttr is replaced here, so any relations left by an earlier call are dropped.
			ttr = aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.QUERY_PARAMS, paramList, "testuser");
			long tmptaskid = -1;
			for (TaskTermRelations rel : ttr) {
				System.out.println(rel.getTaskId());
				tmptaskid = rel.getTaskId();
			}

			// 查询具体实施信息
			taskInfo = taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:" + tmptaskid + "---任务信息：" + taskInfo.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void callF2() {
		//
		// 招测F2
		//
		List<String> tmnlAssetNoList = new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList = new ArrayList<ParamItem>();
		ParamItem pitem = new ParamItem();
		// Fn 2; the rest of the body matches callF1.
		pitem.setFn((short) 2);
		pitem.setPoint((short) 0);
		List<Item> items = new ArrayList<Item>();
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		
		try {
			ttr = aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.QUERY_PARAMS, paramList, "testuser");
			long tmptaskid = -1;
			for (TaskTermRelations rel : ttr) {
				System.out.println(rel.getTaskId());
				tmptaskid = rel.getTaskId();
			}

			// 查询具体实施信息
			taskInfo = taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:" + tmptaskid + "---任务信息：" + taskInfo.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void callF3() {
		//
		// 招测F3
		//
		List<String> tmnlAssetNoList = new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList = new ArrayList<ParamItem>();
		ParamItem pitem = new ParamItem();
		// Fn 3; the rest of the body matches callF1.
		pitem.setFn((short) 3);
		pitem.setPoint((short) 0);
		List<Item> items = new ArrayList<Item>();
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		
		try {
			ttr = aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.QUERY_PARAMS, paramList, "testuser");
			long tmptaskid = -1;
			for (TaskTermRelations rel : ttr) {
				System.out.println(rel.getTaskId());
				tmptaskid = rel.getTaskId();
			}

			// 查询具体实施信息
			taskInfo = taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:" + tmptaskid + "---任务信息：" + taskInfo.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void callF4() {
		//
		// 招测F4
		//
		List<String> tmnlAssetNoList = new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList = new ArrayList<ParamItem>();
		ParamItem pitem = new ParamItem();
		// Fn 4; the rest of the body matches callF1.
		pitem.setFn((short) 4);
		pitem.setPoint((short) 0);
		List<Item> items = new ArrayList<Item>();
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		
		try {
			ttr = aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.QUERY_PARAMS, paramList, "testuser");
			long tmptaskid = -1;
			for (TaskTermRelations rel : ttr) {
				System.out.println(rel.getTaskId());
				tmptaskid = rel.getTaskId();
			}

			// 查询具体实施信息
			taskInfo = taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:" + tmptaskid + "---任务信息：" + taskInfo.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void callF5() {
		//
		// 招测F5
		//
		List<String> tmnlAssetNoList = new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList = new ArrayList<ParamItem>();
		ParamItem pitem = new ParamItem();
		// Fn 5; the rest of the body matches callF1.
		pitem.setFn((short) 5);
		pitem.setPoint((short) 0);
		List<Item> items = new ArrayList<Item>();
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		
		try {
			ttr = aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.QUERY_PARAMS, paramList, "testuser");
			long tmptaskid = -1;
			for (TaskTermRelations rel : ttr) {
				System.out.println(rel.getTaskId());
				tmptaskid = rel.getTaskId();
			}

			// 查询具体实施信息
			taskInfo = taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:" + tmptaskid + "---任务信息：" + taskInfo.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void callF6() {
		//
		// 招测F6
		//
		List<String> tmnlAssetNoList = new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList = new ArrayList<ParamItem>();
		ParamItem pitem = new ParamItem();
		// Fn 6; the rest of the body matches callF1.
		pitem.setFn((short) 6);
		pitem.setPoint((short) 0);
		List<Item> items = new ArrayList<Item>();
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		
		try {
			ttr = aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.QUERY_PARAMS, paramList, "testuser");
			long tmptaskid = -1;
			for (TaskTermRelations rel : ttr) {
				System.out.println(rel.getTaskId());
				tmptaskid = rel.getTaskId();
			}

			// 查询具体实施信息
			taskInfo = taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:" + tmptaskid + "---任务信息：" + taskInfo.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void callF7() {
		//
		// 招测F7
		//
		List<String> tmnlAssetNoList = new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList = new ArrayList<ParamItem>();
		ParamItem pitem = new ParamItem();
		// Fn 7; the rest of the body matches callF1.
		pitem.setFn((short) 7);
		pitem.setPoint((short) 0);
		List<Item> items = new ArrayList<Item>();
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		
		try {
			ttr = aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.QUERY_PARAMS, paramList, "testuser");
			long tmptaskid = -1;
			for (TaskTermRelations rel : ttr) {
				System.out.println(rel.getTaskId());
				tmptaskid = rel.getTaskId();
			}

			// 查询具体实施信息
			taskInfo = taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:" + tmptaskid + "---任务信息：" + taskInfo.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void callF8() {
		//
		// 招测F8
		//
		List<String> tmnlAssetNoList = new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList = new ArrayList<ParamItem>();
		ParamItem pitem = new ParamItem();
		// Fn 8; the rest of the body matches callF1.
		pitem.setFn((short) 8);
		pitem.setPoint((short) 0);
		List<Item> items = new ArrayList<Item>();
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		
		try {
			ttr = aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.QUERY_PARAMS, paramList, "testuser");
			long tmptaskid = -1;
			for (TaskTermRelations rel : ttr) {
				System.out.println(rel.getTaskId());
				tmptaskid = rel.getTaskId();
			}

			// 查询具体实施信息
			taskInfo = taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:" + tmptaskid + "---任务信息：" + taskInfo.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void callF9() {
		//
		// 招测F9
		//
		List<String> tmnlAssetNoList = new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList = new ArrayList<ParamItem>();
		ParamItem pitem = new ParamItem();
		// Fn 9; the rest of the body matches callF1.
		pitem.setFn((short) 9);
		pitem.setPoint((short) 0);
		List<Item> items = new ArrayList<Item>();
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		
		try {
			ttr = aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.QUERY_PARAMS, paramList, "testuser");
			long tmptaskid = -1;
			for (TaskTermRelations rel : ttr) {
				System.out.println(rel.getTaskId());
				tmptaskid = rel.getTaskId();
			}

			// 查询具体实施信息
			taskInfo = taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:" + tmptaskid + "---任务信息：" + taskInfo.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Queries Fn 10 with two items in one ParamItem, under the name "ydfrone1".
	 */
	public void callF10() {
		//
		// 招测F10
		//
		List<String> tmnlAssetNoList = new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList = new ArrayList<ParamItem>();
		ParamItem pitem = new ParamItem();
		pitem.setFn((short) 10);
		pitem.setPoint((short) 0);
		List<Item> items = new ArrayList<Item>();
		Item item = new Item("50A0A001");
		item.setType("1");
		item.setValue("1");
		items.add(item);
		// Reassigning the variable leaves the first Item in the list untouched, because it was
		// already added; the list ends with two separate items.
		item = new Item("50A0A002");
		item.setType("1");
		item.setValue("1");
		items.add(item);
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		
		try {
			// One ParamItem holding two items goes out as a single request.
			ttr = aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.QUERY_PARAMS, paramList, "ydfrone1");
			long tmptaskid = -1;
			for (TaskTermRelations rel : ttr) {
				System.out.println(rel.getTaskId());
				tmptaskid = rel.getTaskId();
			}

			// 查询具体实施信息
			taskInfo = taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:" + tmptaskid + "---任务信息：" + taskInfo.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Puts two ParamItems, Fn 10 and then Fn 2, into one paramList so both are sent in a single
	 * submission.
	 */
	public void callmanyF() {
		//
		// 招测F10、F2
		//
		List<String> tmnlAssetNoList = new ArrayList<String>();
		tmnlAssetNoList.add("TMNL000269");
		List<ParamItem> paramList = new ArrayList<ParamItem>();
		ParamItem pitem = new ParamItem();
		pitem.setFn((short) 10);
		pitem.setPoint((short) 0);
		List<Item> items = new ArrayList<Item>();
		Item item = new Item("50A0A001");
		item.setType("1");
		item.setValue("1");
		items.add(item);
		item = new Item("50A0A002");
		item.setType("1");
		item.setValue("1");
		items.add(item);
		pitem.setItems((ArrayList<Item>) items);
		paramList.add(pitem);
		
		// A new ParamItem and a new item list are created here; reusing the earlier list would
		// have added the Fn 2 items to the Fn 10 entry as well.
		pitem = new ParamItem();
		pitem.setFn((short) 2);
		pitem.setPoint((short) 0);
		items = new ArrayList<Item>();
		item = new Item("50A0A003");
		item.setType("1");
		item.setValue("1");
		items.add(item);
		item = new Item("50A0A004");
		item.setType("1");
		item.setValue("1");
		items.add(item);
		pitem.setItems((ArrayList<Item>) items);
		// paramList now holds two entries in order, Fn 10 first and Fn 2 second.
		paramList.add(pitem);
		
		try {
			// The returned relations may carry several task ids; as in the other methods, only the
			// last one is looked up below.
			ttr = aggreg.qstTermParamTask(tmnlAssetNoList, FrontConstant.QUERY_PARAMS, paramList, "testuser");
			long tmptaskid = -1;
			for (TaskTermRelations rel : ttr) {
				System.out.println(rel.getTaskId());
				tmptaskid = rel.getTaskId();
			}

			// 查询具体实施信息
			taskInfo = taskhandle.getTaskInfo(tmptaskid);
			System.out.println("taskId:" + tmptaskid + "---任务信息：" + taskInfo.toString());

		} catch (Exception e) {
			// Failures are printed and the method returns normally, leaving ttr and taskInfo with
			// whatever was assigned before the exception.
			e.printStackTrace();
		}
	}
	
}
