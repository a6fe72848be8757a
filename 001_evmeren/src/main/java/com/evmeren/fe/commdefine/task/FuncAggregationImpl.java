/*
 * Turns requests from callers into front-end tasks for lists of terminals: recalling parameters,
 * recalling historical, real-time and event data, file transfer, hang-up and SMS activation. Each
 * request method builds a fresh TaskInfo whose pn-to-fn-to-items map is filled from the request
 * items, then submits it for every terminal through the shared taskHandle and returns one
 * TaskTermRelations per terminal with the task id, or -1 where submitting failed. For history and
 * real-time data, item codes are first turned into fn numbers by looking them up in protocolMap,
 * which is loaded once from BCommProtocol rows when the instance is built. The protocol code and
 * freeze cycle of the first terminal's RTmnlRun are used for the whole list. Responses are later
 * read back by task id through taskHandle.
 */
package com.evmeren.fe.commdefine.task;

import com.evmeren.ami.cache.CoherenceStatement;
import com.evmeren.ami.cache.IStatement;
import com.evmeren.ami.database.map.basicdata.BCommProtocol;
import com.evmeren.ami.front.taskschedule.ITaskHandle;
import com.evmeren.ami.front.taskschedule.TaskHandle;
import com.evmeren.fe.commdefine.define.FrontConstant;
import com.evmeren.fe.commdefine.param.RTmnlRun;
import com.evmeren.fe.commdefine.param.TaskTermRelations;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Instances share only taskHandle, statement and protocolMap across calls; every request method
 * creates its own TaskInfo, so concurrent requests do not mix their pn/fn data.
 */
public class FuncAggregationImpl implements IFuncAggregation, Serializable {

	private static final long serialVersionUID = 5048721452692247963L;

	private static final Logger log = LoggerFactory.getLogger(FuncAggregationImpl.class);

	/**
	 * Within this class the statement is read only by initProtocolMap, to load the BCommProtocol
	 * rows at construction.
	 */
	IStatement statement = CoherenceStatement.getSharedInstance();

	// 任务执行核心类
	private ITaskHandle taskHandle;

	//单实例模式
	private static FuncAggregationImpl m_sharedInstance = null;

	/**
	 * Keys are clearProtNo + ":" + pProtocolNo and values are protocolNo; getFnString rebuilds the
	 * same key shape from a clear code, a protocol code and a data type.
	 */
	private Map<String,String> protocolMap = new HashMap<String,String>();

	public FuncAggregationImpl() {
		String localName = "";
		try {
			// If the host name cannot be resolved, the exception is swallowed and localName keeps
			// its initial value, so the handle is still fetched.
			localName = InetAddress.getLocalHost().getHostName().toLowerCase();
		} catch (Exception e) {
		}
		taskHandle = TaskHandle.getSharedInstance(localName);
		// The map is filled once here, after taskHandle is set; rows added to BCommProtocol later
		// are not seen by this instance.
		initProtocolMap();
	}

	//单实例
	public static synchronized IFuncAggregation getSharedInstance() {

		// The method is synchronized, so two threads that arrive first together still get a single
		// shared instance.
		if (m_sharedInstance == null) {

			m_sharedInstance = new FuncAggregationImpl();

		}

		return m_sharedInstance;

	}

	@SuppressWarnings("rawtypes")
	public void initProtocolMap() {

		Collection commProtocols = null;

		try {
			// A failed query is only printed and leaves commProtocols null, so the map stays
			// empty; every getFnString lookup then returns null and the history and real-time
			// calls end with null.
			commProtocols = statement.executeQuery("select * from BCommProtocol ;");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (commProtocols == null) {
			return;
		}

		Iterator iter = commProtocols.iterator();

		while (iter.hasNext()) {

			BCommProtocol protocol = (BCommProtocol) iter.next();
			// When two rows produce the same key, the later row in iteration order overwrites the
			// earlier one.
			protocolMap.put(protocol.getClearProtNo()+":"+protocol.getPProtocolNo(), protocol.getProtocolNo());
		}

	}

	/**
	 * Sets the item list of one fn inside a point's fn map and returns the map the caller must
	 * store back. A null or empty map is replaced by a new one holding just this fn, so callers
	 * always use the return value rather than the argument.
	 */
	private Map<Short, List<Item>> setFnList(Map<Short, List<Item>> mFn, short fn, List<Item> items) throws Exception {

		try {

			if ((mFn == null) || (mFn.size() <= 0)) {

				log.debug("mFn == null || mFn.size() <= 0");
				mFn = new HashMap<Short,List<Item>>();
				mFn.put(new Short(fn), items);
				log.debug("设置fn:" + fn + "的items");
				return mFn;
			}

			log.debug("fn Map size :" + mFn.size());
			List<Item> existingItems = mFn.get(new Short(fn));

			// Both branches do the same put, so a repeated fn replaces its earlier item list: the
			// last request item for a given point and fn wins.
			if (existingItems == null) {
				log.debug("fn=" + fn + "的 items" + "为空");
				mFn.put(new Short(fn), items);
				log.debug("设置完毕 fn=" + fn + "的 items size:" + mFn.size());
				return mFn;

			} else {
				mFn.put(new Short(fn), items);
				log.debug("fn=" + fn + "的 items" + "非空，size:" + mFn.size() + "设置完毕 fn=" + fn + "的 items size:"+ mFn.size());
				return mFn;
			}

		} catch (Exception e) {

			throw new Exception("接口调用设置FN出错," + e.toString());

		}

	}

	/**
	 * Submits one task per terminal, in list order, all sharing the same TaskInfo object, and
	 * pairs each terminal with the id it got. A terminal whose submission throws gets -1 and the
	 * loop goes on, so the result always has one entry per input terminal.
	 */
	private List<TaskTermRelations> setTask(List<String> tmnlAssetNos,
			short funccode, TaskInfo taskinfo, String computerName)
					throws Exception {

		int size = tmnlAssetNos.size();
		List<TaskTermRelations> relationsList = new ArrayList<TaskTermRelations>();

		long taskId = -1L;
		try {

			for (int i = 0; i < size; i++) {

				String tmnlAssetNo = tmnlAssetNos.get(i);
				TaskTermRelations trelations = new TaskTermRelations();
				trelations.setTmnlAssetNo(tmnlAssetNo);

				// A null taskinfo is only logged; it is still passed on to referTask unchanged.
				if (taskinfo == null) {
					log.debug("终端号：" + tmnlAssetNo + " taskinfo == null!");
				}

				try {

					// A null computerName selects the referTask overload without a node name; any
					// other value pins the task to that node.
					if (computerName == null) {
						taskId = taskHandle.referTask(tmnlAssetNo, funccode,
								taskinfo);
					} else {
						taskId = taskHandle.referTask(tmnlAssetNo, funccode,
								taskinfo, computerName);
					}

				} catch (Exception e) {

					e.printStackTrace();
					// Resetting to -1 matters because taskId is declared outside the loop; without
					// it a failed terminal would inherit the previous terminal's id.
					taskId = -1L;
				}

				log.debug("终端号：" + tmnlAssetNo + " 获得任务号:" + taskId);
				trelations.setTaskId(taskId);
				relationsList.add(trelations);
			}

			return relationsList;

		} catch (Exception e) {

			throw new Exception(e.toString());

		}

	}

	/**
	 * Adds one (point, fn, items) entry to taskInfo's pn map, creating the outer map on first use
	 * and delegating the inner fn map to setFnList. The map is set back on taskInfo so the first
	 * call, which created a new map, is stored.
	 */
	private void setParamItem(short point, short fn, ArrayList<Item> items,
			TaskInfo taskInfo) throws Exception {

		try {

			Map<Short, Map<Short, List<Item>>> mPn = taskInfo.getPnFuncs();

			if (mPn == null) {

				Map<Short, List<Item>> mFn = new HashMap<Short, List<Item>>();
				mFn.put(new Short(fn), items);

				if (mPn == null) {
					mPn = new HashMap<Short, Map<Short, List<Item>>>();
				}

				mPn.put(new Short(point), mFn);

			} else {

				// pn map非空 取出已有的pn map

				Map<Short, List<Item>> mFnList = mPn.get(new Short(point));
				Map<Short, List<Item>> ret = null;

				try {
					// For a point not seen before, mFnList is null and setFnList builds a new fn
					// map for it.
					ret = setFnList(mFnList, fn, items);
				} catch (Exception e) {
					throw new Exception(e.toString());
				}

				mPn.put(new Short(point), ret);

			}

			taskInfo.setPnFuncs(mPn);

		} catch (Exception e) {

			throw new Exception("接口调用设置参数项错" + e.toString());

		}

	}

	/**
	 * 召唤参数
	 */
	@Override
	public List<TaskTermRelations> qstTermParamTask(List<String> tmnlAssetNos,
			short funccode, List<ParamItem> paramItems) throws Exception {

		// A null item list gives null. An empty list skips the loop, leaves ok false and also ends
		// with null from the last line. Either way no task is created.
		if (paramItems == null) {
			return null;
		}

		TaskInfo taskInfo = new TaskInfo();// 终端任务信息

		log.debug("开始召唤参数 !");

		try {

			int size = paramItems.size();
			boolean ok = false;

			for (int i = 0; i < size; i++) {

				short fn = paramItems.get(i).getFn();
				List<Item> items = paramItems.get(i).getItems();
				short point = paramItems.get(i).getPoint();

				// This is the same pn/fn merge that setParamItem performs: the first item creates
				// the outer map, later items merge into it through setFnList, so items with the
				// same point share one fn map.
				Map<Short, Map<Short, List<Item>>> mPn = taskInfo.getPnFuncs();

				if (mPn == null) {

					Map<Short, List<Item>> mFn = new HashMap<Short, List<Item>>();
					mFn.put(new Short(fn), items);

					if (mPn == null) {
						mPn = new HashMap<Short, Map<Short, List<Item>>>();
					}

					mPn.put(new Short(point), mFn);

				} else {

					// pn map非空 取出已有的pn map
					Map<Short,List<Item>> mFnList = mPn.get(new Short(point));
					Map<Short,List<Item>> newFnList = setFnList(mFnList, fn, items);
					mPn.put(new Short(point), newFnList);

				}

				taskInfo.setPnFuncs(mPn);
				ok = true;

			}
			if (ok) {
				// The single TaskInfo built above is submitted for every terminal, so all of them
				// receive identical pn/fn content.
				return setTask(tmnlAssetNos, funccode, taskInfo, null);
			}
		} catch (Exception e) {
			throw new Exception("召唤参数错," + e.toString());
		}
		return null;
	}

	/**
	 * 召唤参数,指定节点
	 */
	@Override
	public List<TaskTermRelations> qstTermParamTask(List<String> tmnlAssetNos,
			short funccode, List<ParamItem> paramItems, String computerName)
					throws Exception {

		// Same as the overload without a node, except that computerName is handed to setTask so
		// each task is bound to that node, and each step is logged at debug level.
		if (paramItems == null) {
			return null;
		}

		TaskInfo taskInfo = new TaskInfo();

		log.debug("开始召唤参数 !");

		int size = paramItems.size();
		boolean ok = false;

		log.debug("列表个数:" + size);

		try {

			for (int i = 0; i < size; i++) {

				short fn = paramItems.get(i).getFn();
				log.debug("fn:" + fn);
				List<Item> items = paramItems.get(i).getItems();
				short point = paramItems.get(i).getPoint();
				log.debug("pn:"+point);

				Map<Short, Map<Short, List<Item>>> mPn = taskInfo.getPnFuncs();

				if (mPn == null) {

					log.debug("第一个,i:" + i);
					Map<Short, List<Item>> mFn = new HashMap<Short, List<Item>>();
					mFn.put(new Short(fn), items);
					log.debug("设置fn:" + fn +"的items");

					if (mPn == null) {
						mPn = new HashMap<Short, Map<Short, List<Item>>>();
					}

					mPn.put(new Short(point), mFn);
					log.debug("设置pn"+point+"的Map, size:"+mFn.size());

				} else {

					// pn map非空 取出已有的pn map
					log.debug("非第一个 ， i:" + i);
					Map<Short, List<Item>> mFnList = mPn.get(new Short(point));

					if(mFnList == null){
						log.debug("得到pn:"+point+"fn map为空");
					}else{
						log.debug("得到pn:"+point+"fn map个数:"+ mFnList.size());
					}

					Map<Short, List<Item>> newFnList = setFnList(mFnList, fn, items);

					mPn.put(new Short(point), newFnList);
					log.debug("设置完毕pn:"+point+"fn map个数:"+ newFnList.size());

				}

				taskInfo.setPnFuncs(mPn);
				ok = true;

			}
			if (ok) {

				return setTask(tmnlAssetNos, funccode, taskInfo, computerName);

			}

		} catch (Exception e) {

			throw new Exception("召唤参数(指定节点)错," + e.toString());

		}

		return null;

	}

	/**
	 * 组装参数
	 */
	@Override
	public Map<Long, TaskInfo> createTermParamTask(String tmnlAssetNo,
			short funccode, List<ParamItem> paramItems) throws Exception {

		// Builds the same pn/fn map as qstTermParamTask but for one terminal. It registers a
		// background task instead of submitting the data, and returns a one-entry map from the new
		// task id to the assembled TaskInfo.
		if (paramItems == null) {
			return null;
		}

		TaskInfo taskInfo = new TaskInfo();// 组装 终端的参数任务信息

		Map<Long, TaskInfo> infoMap = new HashMap<Long, TaskInfo>();

		log.debug("开始组装参数 !");

		try {

			int size = paramItems.size();
			boolean ok = false;

			for (int i = 0; i < size; i++) {

				short fn = paramItems.get(i).getFn();
				List<Item> items = paramItems.get(i).getItems();
				short point = paramItems.get(i).getPoint();

				Map<Short, Map<Short, List<Item>>> mPn = taskInfo.getPnFuncs();

				if (mPn == null) {

					Map<Short, List<Item>> mFn = new HashMap<Short, List<Item>>();
					mFn.put(new Short(fn), items);

					if (mPn == null) {
						mPn = new HashMap<Short, Map<Short, List<Item>>>();
					}

					mPn.put(new Short(point), mFn);

				} else {

					// pn map非空 取出已有的pn map
					Map<Short, List<Item>> mFnList = mPn.get(new Short(point));
					Map<Short, List<Item>> newFnList = setFnList(mFnList, fn, items);
					mPn.put(new Short(point), newFnList);

				}

				taskInfo.setPnFuncs(mPn);
				ok = true;

			}
			if (ok) {
				// referBackGroundTask receives only the terminal and function code. The TaskInfo
				// stays with the caller through the returned map and is never passed to taskHandle
				// here.
				long taskId = taskHandle.referBackGroundTask(tmnlAssetNo,
						funccode);
				infoMap.put(taskId, taskInfo);
				return infoMap;
			}
		} catch (Exception e) {

			throw new Exception("组装参数错," + e.toString());

		}

		return null;

	}

	/**
	 * 组装参数,指定节点
	 */
	@Override
	public Map<Long, TaskInfo> createTermParamTask(String tmnlAssetNo, short funccode, List<ParamItem> paramItems,	String computerName) throws Exception {

		// Node-bound variant of createTermParamTask: the background task is registered with
		// computerName, and the returned map again holds one task id paired with the assembled
		// TaskInfo.
		if (paramItems == null) {
			return null;
		}

		TaskInfo taskInfo = new TaskInfo();// 组装 终端的参数任务信息
		Map<Long, TaskInfo> infoMap = new HashMap<Long, TaskInfo>();

		log.debug("开始组装参数 !");

		int size = paramItems.size();
		boolean ok = false;

		log.debug("列表个数:" + size);

		try {

			for (int i = 0; i < size; i++) {

				short fn = paramItems.get(i).getFn();
				log.debug("fn:" + fn);
				List<Item> items = paramItems.get(i).getItems();
				short point = paramItems.get(i).getPoint();
				log.debug("pn:"+point);

				Map<Short, Map<Short, List<Item>>> mPn = taskInfo.getPnFuncs();

				if (mPn == null) {

					log.debug("第一个,i:" + i);
					Map<Short, List<Item>> mFn = new HashMap<Short, List<Item>>();
					mFn.put(new Short(fn), items);
					log.debug("设置fn:" + fn +"的items");

					if (mPn == null) {
						mPn = new HashMap<Short, Map<Short, List<Item>>>();
					}

					mPn.put(new Short(point), mFn);
					log.debug("设置pn"+point+"的Map, size:"+mFn.size());

				} else {

					// pn map非空 取出已有的pn map
					log.debug("非第一个 ， i:" + i);
					Map<Short,List<Item>> mFnList = mPn.get(new Short(point));

					if(mFnList == null){

						log.debug("得到pn:"+point+"fn map为空");

					}else{

						log.debug("得到pn:"+point+"fn map个数:"+ mFnList.size());
					}

					Map<Short,List<Item>> newFnList = setFnList(mFnList, fn, items);
					mPn.put(new Short(point), newFnList);
					log.debug("设置完毕pn:"+point+"fn map个数:"+ newFnList.size());

				}

				taskInfo.setPnFuncs(mPn);
				ok = true;

			}

			if (ok) {

				long taskId = taskHandle.referBackGroundTask(tmnlAssetNo,funccode, computerName);
				infoMap.put(taskId, taskInfo);
				return infoMap;
			}

		} catch (Exception e) {
			throw new Exception("组装参数(指定节点)错," + e.toString());
		}

		return null;

	}

	/**
	 * 召唤参数
	 * @param meterInfos 电能表列表
	 */
	@Override
	public List<TaskTermRelations> qstTermParamTask(List<String> tmnlAssetNos,
			short funccode, List<ParamItem> paramItems, List<MeterInfo> meterInfos)
					throws Exception {

		// Same flow as the three-argument qstTermParamTask, with the meter list attached to the
		// shared TaskInfo just before it is submitted.
		if (paramItems == null) {
			return null;
		}

		TaskInfo taskInfo = new TaskInfo();// 终端任务信息

		log.debug("开始召唤参数 !");

		try {

			int size = paramItems.size();
			boolean ok = false;

			for (int i = 0; i < size; i++) {

				short fn = paramItems.get(i).getFn();
				List<Item> items = paramItems.get(i).getItems();
				short point = paramItems.get(i).getPoint();

				Map<Short, Map<Short, List<Item>>> mPn = taskInfo.getPnFuncs();

				if (mPn == null) {

					Map<Short, List<Item>> mFn = new HashMap<Short, List<Item>>();
					mFn.put(new Short(fn), items);

					if (mPn == null) {
						mPn = new HashMap<Short, Map<Short, List<Item>>>();
					}

					mPn.put(new Short(point), mFn);

				} else {

					// pn map非空 取出已有的pn map
					Map<Short,List<Item>> mFnList = mPn.get(new Short(point));
					Map<Short,List<Item>> newFnList = setFnList(mFnList, fn, items);
					mPn.put(new Short(point), newFnList);

				}

				taskInfo.setPnFuncs(mPn);
				ok = true;

			}
			if (ok) {

				// The meter list is attached only when at least one parameter item was merged;
				// with no items the method returns null and the list is not used.
				taskInfo.setMeterInfos(meterInfos);
				return setTask(tmnlAssetNos, funccode, taskInfo, null);

			}
		} catch (Exception e) {

			throw new Exception("召唤参数错," + e.toString());

		}

		return null;

	}

	/**
	 * 召唤参数,指定节点
	 * @param meterInfos 电能表列表
	 */
	@Override
	public List<TaskTermRelations> qstTermParamTask(List<String> tmnlAssetNos,
			short funccode, List<ParamItem> paramItems, List<MeterInfo> meterInfos, String computerName)
					throws Exception {

		// Combines the meter list of the previous overload with node binding: the meters are
		// attached to the TaskInfo and computerName goes to setTask.
		if (paramItems == null) {
			return null;
		}

		TaskInfo taskInfo = new TaskInfo();// 终端任务信息

		log.debug("开始召唤参数 !");

		int size = paramItems.size();
		boolean ok = false;

		log.debug("列表个数:" + size);

		try {

			for (int i = 0; i < size; i++) {

				short fn = paramItems.get(i).getFn();
				log.debug("fn:" + fn);
				List<Item> items = paramItems.get(i).getItems();
				short point = paramItems.get(i).getPoint();
				log.debug("pn:"+point);

				Map<Short, Map<Short, List<Item>>> mPn = taskInfo.getPnFuncs();

				if (mPn == null) {

					log.debug("第一个,i:" + i);
					Map<Short, List<Item>> mFn = new HashMap<Short, List<Item>>();
					mFn.put(new Short(fn), items);
					log.debug("设置fn:" + fn +"的items");

					if (mPn == null) {
						mPn = new HashMap<Short, Map<Short, List<Item>>>();
					}

					mPn.put(new Short(point), mFn);
					log.debug("设置pn"+point+"的Map, size:"+mFn.size());

				} else {

					// pn map非空 取出已有的pn map
					log.debug("非第一个 ， i:" + i);
					Map<Short,List<Item>> mFnList = mPn.get(new Short(point));

					if(mFnList == null){
						log.debug("得到pn:"+point+"fn map为空");
					}else{
						log.debug("得到pn:"+point+"fn map个数:"+ mFnList.size());
					}

					Map<Short,List<Item>> newFnList = setFnList(mFnList, fn, items);

					mPn.put(new Short(point), newFnList);
					log.debug("设置完毕pn:"+point+"fn map个数:"+ newFnList.size());

				}

				taskInfo.setPnFuncs(mPn);
				ok = true;

			}

			if (ok) {

				taskInfo.setMeterInfos(meterInfos);
				return setTask(tmnlAssetNos, funccode, taskInfo, computerName);

			}

		} catch (Exception e) {

			throw new Exception("召唤参数(指定节点)错," + e.toString());

		}

		return null;

	}

	/**
	 * Looks up the protocol number for one clear code. The key is clearCode + ":" + protocolCode +
	 * dataType; for example protocolCode "3", dataType "0D" and clear code "X" give the key
	 * "X:30D". It returns null when that key is not in protocolMap.
	 */
	public String getFnString(String protocolCode,String dataType,String clearCode) throws Exception{

		try{

			// A null clear code returns null before the key is built; a null protocolCode or
			// dataType instead throws inside the try and is rethrown as a wrapped Exception.
			if(clearCode == null){
				log.debug("没有找到透明编码：" + clearCode);
				return null;
			}

			String head = protocolCode.concat(dataType);
			return protocolMap.get(clearCode+":"+head);

		}catch(Exception e){

			throw new Exception("获取Fn出错,"+e.toString());

		}

	}

	/**
	 * Maps each item code to an fn number through protocolMap, in item order, and returns null
	 * when no codes are given. Codes without a match are skipped, so a list that matches nothing
	 * comes back empty, and callers treat empty the same as null.
	 */
	private List<Short> getFnsByCode(String protocolCode,StringBuffer dataType,List<Item> codes) throws Exception{

		try{

			if(codes == null || codes.size() <= 0){
				return null;
			}

			int size = codes.size();
			List<Short> fnList = new ArrayList<Short>();

			for(int i = 0; i < size; i++){

				String code = codes.get(i).getCode();
				System.out.println("protcolNo:" + code);

				String protocolNo = getFnString(protocolCode,dataType.toString(),code);//dataType:数据格式

				// For protocol "3" a missed lookup is retried with the first two characters of
				// dataType replaced by "0E". The buffer belongs to the caller, so the change
				// persists for every later code and item in the same request, and callHisData
				// reads it afterwards to choose the function code.
				if(protocolCode.equals("3") && protocolNo == null){
					dataType.replace(0, 2, "0E");
					protocolNo = getFnString(protocolCode,dataType.toString(),code);
				}

				System.out.println(" 得到protocol no:"+ protocolNo);

				if(protocolNo != null){

					// Characters 3 and 4 of the protocol number are read as a hex byte; for
					// example "1A" there gives fn 26. A protocol number shorter than five
					// characters throws here and fails the whole request.
					String fnString = protocolNo.substring(3,5);
					Short fn = new Short(Short.parseShort(fnString,16));// 16进制 fn(0-255) 代表的Fn编号
					System.out.println("code:"+code+"fn:"+fn);
					fnList.add(fn);
				}

			}

			return fnList;

		}catch(Exception e){

			throw new Exception("根据编码获取Fn出错,"+e.toString());

		}
	}

	/**
	 * 根据开始时间和结束时间获取点数
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 */

	public short getPoint(Date startTime,Date endTime, RTmnlRun rtr) throws Exception{

		// Counts the freeze intervals between two times. Both times have seconds and milliseconds
		// cleared first, so only whole minutes count; the difference in milliseconds is then
		// divided by the interval in seconds times 1000.
		try {

			Calendar startCalTime = Calendar.getInstance();
			startCalTime.setTime(startTime);
			//set 毫秒为0
			startCalTime.set(Calendar.MILLISECOND, 0);
			//set 秒为0
			startCalTime.set(Calendar.SECOND, 0);

			Calendar endCalTime = Calendar.getInstance();
			endCalTime.setTime(endTime);
			//set 毫秒为0
			endCalTime.set(Calendar.MILLISECOND, 0);
			//set 秒为0
			endCalTime.set(Calendar.SECOND, 0);

			//冻结周期
			short freezeCycleNum = getFreezeCycleNum(rtr);

			//计算工作量，（结束时间-开始时间）/冻结间隔
			short pointNum = (short)((endCalTime.getTimeInMillis() - startCalTime.getTimeInMillis()) / (freezeCycleNum * 1000));
			// Example: start 08:00:40 and end 10:00:15 with a 900 s interval become 08:00 and
			// 10:00, so 7,200,000 / 900,000 = 8. The division truncates, and the cast to short
			// keeps only the low 16 bits of larger counts.
			return pointNum;

		} catch (Exception e) {
			throw new Exception("根据点号出错,"+e.toString());
		}

	}

	/**
	 * 召唤历史数据
	 * */
	@Override
	public List<TaskTermRelations> callHisData(List<String> tmnlAssetNos,
			List<HisDataItem> hisDataItems) throws Exception {

		// Returns null at once when either list is null or empty, so no task is created.
		log.debug("开始召唤历史数据");

		if (hisDataItems == null || hisDataItems.size() <= 0) {
			return null;
		}

		if (tmnlAssetNos == null || tmnlAssetNos.size() <= 0) {
			return null;
		}

		TaskInfo taskInfo = new TaskInfo();// 终端任务信息

		int size = hisDataItems.size();

		try {

			// Only the first terminal's runtime record is read; its protocol code and freeze cycle
			// are applied to every terminal in the list.
			String firstTmnlAssetNo = tmnlAssetNos.get(0);
			RTmnlRun rtr = null;
			try {
				rtr = taskHandle.getRTmnlRun(firstTmnlAssetNo);
			} catch (Exception e) {
				e.printStackTrace();
				// If the runtime record cannot be read, the method returns null rather than
				// throwing, so the caller gets no tasks and no error.
				return null;
			}
			String protocolCode = rtr.getProtocolCode(); //数据
			// Lookups start with "0D"; for protocol "3", getFnsByCode may rewrite this buffer to
			// "0E", and the value it holds after the loop decides the function code below.
			StringBuffer dataType = new StringBuffer("0D");

			boolean ok = false;

			for (int i = 0; i < size; i++) {

				//pn
				short point = hisDataItems.get(i).getPoint();
				//列表 list<item>
				List<Item> codes = hisDataItems.get(i).getCodes();
				//开始时间
				Date startTime = hisDataItems.get(i).getStartTime();
				//结束时间
				Date endTime = hisDataItems.get(i).getEndTime();

				// Items without both a start and an end time are skipped. If every item is
				// skipped, ok stays false and the method returns null.
				if (startTime != null && endTime != null) {

					System.out.println("starttime and endtime is not null!");

					short freezingType = hisDataItems.get(i).getFreezingType();
					//冻结list<fn>
					List<Short> fnList = getFnsByCode(protocolCode,dataType, codes);

					// A single qualifying item whose codes map to no fn aborts the whole request
					// with null, even when earlier items already added fns.
					if( (fnList == null) || (fnList.size() <= 0)){
						log.debug("callHisData Error #1");
						return null;
					}

					int fnCount = fnList.size();

					for(int j = 0; j < fnCount; j++){

						short fn = fnList.get(j);
						// History fns are recorded with a null item list: only the fn key under
						// the point matters here.
						setParamItem(point, fn, null, taskInfo);

					}
					//冻结开始时间
					taskInfo.setStartTime(startTime);
					//计算那些点号 根据开始结束时间
					short pointNum = getPoint(startTime, endTime, rtr);
					//工作量 结束时间-开始时间
					taskInfo.setPointNum(pointNum);
					System.out.println("pointNum:" + pointNum);
					//冻结间隔
					taskInfo.setInteval(getFreezeCycleNum(rtr));
					//冻结类型
					taskInfo.setFreezingType(freezingType);
					// Start time, point count, interval and freezing type are single fields on
					// TaskInfo, so each qualifying item overwrites them and the last such item
					// wins, while the pn/fn entries of all items accumulate.
					ok = true;

				}

			}

			if (ok) {

				// A non-"3" protocol never triggers the "0E" retry, so it always gets the history
				// function code.
				if(rtr.getProtocolCode().equals("3")){
					return setTask(tmnlAssetNos, dataType.toString().equals("0D")?FrontConstant.REQUEST_HIS_DATA:FrontConstant.REQUEST_EVENT, taskInfo, null);
				} else {
					return setTask(tmnlAssetNos, FrontConstant.REQUEST_HIS_DATA, taskInfo, null);
				}

			}

		} catch (Exception e) {

			throw new Exception("召唤历史数据出错," + e.toString());

		}

		return null;

	}

	/**
	 * 召唤历史数据,指定节点
	 * */
	@Override
	public List<TaskTermRelations> callHisData(List<String> tmnlAssetNos,
			List<HisDataItem> hisDataItems, String computerName)
					throws Exception {

		// Same flow as the two-argument callHisData, but the chosen function code is applied
		// without checking the protocol, and computerName is passed on to setTask.
		log.debug("开始召唤历史数据");

		if (hisDataItems == null || hisDataItems.size() <= 0) {
			return null;
		}

		if (tmnlAssetNos == null || tmnlAssetNos.size() <= 0) {
			return null;
		}

		TaskInfo taskInfo = new TaskInfo();// 终端任务信息

		String firstTmnlAssetNo = tmnlAssetNos.get(0);
		RTmnlRun rtr = null;

		try {

			try {
				// As in the other overload, only the first terminal's runtime record is used for
				// the whole list, and a failure to read it returns null.
				rtr = taskHandle.getRTmnlRun(firstTmnlAssetNo);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			String protocolCode = rtr.getProtocolCode(); //数据
			StringBuffer dataType = new StringBuffer("0D");

			//封装数据
			int size = hisDataItems.size();
			boolean ok = false;

			for (int i = 0; i < size; i++) {

				short point = hisDataItems.get(i).getPoint();//pn
				List<Item> codes = hisDataItems.get(i).getCodes();//item也是编码
				Date startTime = hisDataItems.get(i).getStartTime();//时间
				Date endTime = hisDataItems.get(i).getEndTime();//时间

				if (startTime != null && endTime != null) {

					System.out.println("starttime and endtime is not null!");

					short freezingType = hisDataItems.get(i).getFreezingType();//冻类型
					List<Short> fnList = getFnsByCode(protocolCode,dataType,codes); //编码，数据类型str，item

					if( (fnList == null) || (fnList.size() <= 0)){

						log.debug("callHisData Error #1");
						return null;

					}

					int fnCount = fnList.size();

					for(int j = 0; j < fnCount; j++){

						short fn = fnList.get(j);
						setParamItem(point, fn, null, taskInfo);

					}

					taskInfo.setStartTime(startTime);
					//计算那些点号 根据开始结束时间
					short pointNum = getPoint(startTime, endTime, rtr);
					//工作量 结束时间-开始时间
					taskInfo.setPointNum(pointNum);
					System.out.println("pointNum:" + pointNum);
					//冻结间隔
					taskInfo.setInteval(getFreezeCycleNum(rtr));
					taskInfo.setFreezingType(freezingType);
					ok = true;

				}

			}

			if (ok) {

				// Only protocol "3" falls back to "0E" in getFnsByCode, and then requests 14.
				return setTask(tmnlAssetNos, dataType.toString().equals("0D")?FrontConstant.REQUEST_HIS_DATA:FrontConstant.REQUEST_EVENT, taskInfo, computerName);

			}

		} catch (Exception e) {

			throw new Exception("召唤历史数据(指定节点)出错," + e.toString());

		}

		return null;

	}

	/**
	 * 召唤实时数据
	 *
	 * */
	@Override
	public List<TaskTermRelations> callRealData(List<String> tmnlAssetNos,
			List<RealDataItem> realDataItems) throws Exception {

		// Like callHisData but without a time window: every item is used, lookups start with data
		// type "0C", and no start time or point count is set.
		log.debug("开始召唤实时数据");

		if (realDataItems == null || realDataItems.size() <= 0) {
			return null;
		}

		if (tmnlAssetNos == null || tmnlAssetNos.size() <= 0) {
			return null;
		}

		TaskInfo taskInfo = new TaskInfo();// 终端任务信息

		String firstTmnlAssetNo = tmnlAssetNos.get(0);
		RTmnlRun rtr = null;

		try {

			try {
				rtr = taskHandle.getRTmnlRun(firstTmnlAssetNo);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			String protocolCode = rtr.getProtocolCode(); //数据
			StringBuffer dataType = new StringBuffer("0C");

			int size = realDataItems.size();
			boolean ok = false;

			for (int i = 0; i < size; i++) {

				short point = realDataItems.get(i).getPoint(); // pn
				List<Item> codes = realDataItems.get(i).getCodes(); // 列表
				short freezingType = realDataItems.get(i).getFreezingType();// 冻类型
				// For protocol "3" a missed code may switch the buffer to "0E" as in callHisData,
				// but this method still requests real-time data regardless.
				List<Short> fnList = getFnsByCode(protocolCode,dataType, codes); // 列表转 fn

				if( (fnList == null) || (fnList.size() <= 0)){

					System.out.println("callRealData Error #1");
					return null;

				}

				int fnCount = fnList.size();

				for(int j = 0; j < fnCount; j++){

					short fn = fnList.get(j);
					setParamItem(point, fn, null, taskInfo);

				}

				// The interval comes from the first terminal's record and the freezing type from
				// the current item; with several items the last one's freezing type is kept.
				taskInfo.setInteval(getFreezeCycleNum(rtr));
				taskInfo.setFreezingType(freezingType);
				ok = true;

			}

			if (ok) {

				System.out.println("info 信息：" + taskInfo.toString());
				return setTask(tmnlAssetNos, FrontConstant.REQUEST_REAL_DATA, taskInfo, null);

			}

		} catch (Exception e) {

			throw new Exception("召唤实时数据出错," + e.toString());

		}

		return null;

	}

	/**
	 * Converts the record's freeze-cycle count into seconds per interval: 96, 48 and 24 give 900,
	 * 1800 and 3600. Each count times its result equals 86400, one day.
	 */
	public short getFreezeCycleNum(RTmnlRun rtr) throws Exception{
		if (rtr.getFreezeCycleNum() == 96){
			return 15 * 60;
		} else if (rtr.getFreezeCycleNum() == 48){
			return 30 * 60;
		} else if (rtr.getFreezeCycleNum() == 24){
			return 60 * 60;
		} else {
			// Any other count, including zero, falls back to 900 seconds, so callers never divide
			// by zero in getPoint.
			return 15 * 60;
		}
	}

	/**
	 * 召唤实时数据,指定节点
	 *
	 * */
	@Override
	public List<TaskTermRelations> callRealData(List<String> tmnlAssetNos,
			List<RealDataItem> realDataItems, String computerName)
					throws Exception {

		// Node-bound twin of callRealData: the same checks and fn mapping, with computerName
		// passed on to setTask.
		log.debug("开始召唤实时数据");

		if (realDataItems == null || realDataItems.size() <= 0) {
			return null;
		}

		if (tmnlAssetNos == null || tmnlAssetNos.size() <= 0) {
			return null;
		}

		TaskInfo taskInfo = new TaskInfo();// 终端任务信息

		String firstTmnlAssetNo = tmnlAssetNos.get(0);
		RTmnlRun rtr = null;

		try{

			try {
				rtr = taskHandle.getRTmnlRun(firstTmnlAssetNo);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			String protocolCode = rtr.getProtocolCode(); //数据
			StringBuffer dataType = new StringBuffer("0C");

			int size = realDataItems.size();
			boolean ok = false;

			for(int i = 0; i < size; i++){

				short point = realDataItems.get(i).getPoint();
				List<Item> codes = realDataItems.get(i).getCodes();
				short freezingType = realDataItems.get(i).getFreezingType();
				List<Short> fnList = getFnsByCode(protocolCode,dataType, codes);

				if( (fnList == null) || (fnList.size() <= 0)){

					System.out.println("callRealData Error #1");
					return null;

				}

				int fnCount = fnList.size();

				for(int j = 0; j < fnCount; j++){

					short fn = fnList.get(j);
					setParamItem(point, fn, null, taskInfo);

				}

				taskInfo.setInteval(getFreezeCycleNum(rtr));
				taskInfo.setFreezingType(freezingType);
				ok = true;

			}

			if(ok){

				System.out.println("info 信息：" + taskInfo.toString());
				return setTask(tmnlAssetNos, FrontConstant.REQUEST_REAL_DATA, taskInfo, computerName);

			}

		}catch(Exception e){
			throw new Exception("召唤实时数据(指定节点)出错,"+e.toString());
		}

		return null;
	}

	/**
	 * 文件传输
	 *
	 * */
	@Override
	public List<TaskTermRelations> fileTrans(List<String> tmnlAssetNos,
			FileTransItem fileTransItem) throws Exception {

		// A null item gives null. Otherwise one TaskInfo carrying the item is submitted for every
		// terminal.
		log.debug("开始文件传输数据");

		try{

			if(fileTransItem == null){
				return null;
			}

			TaskInfo taskInfo = new TaskInfo();
			try{
				taskInfo.setFileTransItem(fileTransItem);
				return setTask(tmnlAssetNos, FrontConstant.TRANS_FILE, taskInfo, null);
			}catch(Exception e){
				e.printStackTrace();
				List<TaskTermRelations> ret = new ArrayList<TaskTermRelations>();
				for(int i = 0; i < tmnlAssetNos.size(); i ++){
					TaskTermRelations ttr = new TaskTermRelations();
					ttr.setTaskId(-1L);
					ttr.setTmnlAssetNo(tmnlAssetNos.get(i));
					ret.add(ttr);
				}
				return ret;
			}

		}catch(Exception e){
			throw new Exception("文件传输数据出错,"+e.toString());
		}

	}

	/**
	 * 文件传输,指定节点
	 *
	 * */
	@Override
	public List<TaskTermRelations> fileTrans(List<String> tmnlAssetNos,
			FileTransItem fileTransItem, String computerName) throws Exception {

		// Unlike the overload without a node, a failure here is rethrown as a wrapped Exception
		// rather than turned into -1 entries.
		log.debug("开始文件传输数据");

		if(fileTransItem == null){
			return null;
		}

		TaskInfo taskInfo = new TaskInfo();

		try{

			taskInfo.setFileTransItem(fileTransItem);
			return setTask(tmnlAssetNos, FrontConstant.TRANS_FILE, taskInfo, computerName);

		}catch(Exception e){
			throw new Exception("文件传输数据(指定节点)出错,"+e.toString());
		}

	}

	/**
	 * 召唤事件
	 *
	 * */
	@Override
	public List<TaskTermRelations> callEvent(List<String> tmnlAssetNos,
			List<EventItem> eventItems) throws Exception {

		// Every event item is placed under point 0, keyed by its fn with its code list as the
		// items; a null or empty list gives null.
		log.debug("开始召唤事件数据");

		if(eventItems == null || eventItems.size() <= 0){
			return null;
		}

		TaskInfo taskInfo = new TaskInfo();
		int size = eventItems.size();

		try{

			boolean ok = false;
			Map<Short,Map<Short,List<Item>>> pnFuncs = new HashMap<Short,Map<Short,List<Item>>>();
			Map<Short,List<Item>> fns = new HashMap<Short,List<Item>>();

			for(int i = 0; i < size; i ++){

				// Two items with the same fn collapse into one entry, and the later item's code
				// list wins.
				fns.put(eventItems.get(i).getFn(), eventItems.get(i).getCode());

				// The same two fixed values are written on every pass, so the result does not
				// depend on the number of items.
				taskInfo.setEc1((short)0);
				taskInfo.setEc2((short)256);
				ok = true;

			}

			if(ok){
				pnFuncs.put((short)0, fns);
				taskInfo.setPnFuncs(pnFuncs);
				return setTask(tmnlAssetNos, FrontConstant.REQUEST_EVENT, taskInfo, null);
			}

		}catch(Exception e){
			throw new Exception("召唤事件数据出错,"+e.toString());
		}

		return null;

	}

	/**
	 * 召唤事件,指定节点
	 *
	 * */
	@Override
	public List<TaskTermRelations> callEvent(List<String> tmnlAssetNos,
			List<EventItem> eventItems, String computerName) throws Exception {

		// Same as the overload without a node, except that computerName is passed to setTask so
		// every task is bound to that node.
		log.debug("开始召唤事件数据");

		if(eventItems == null || eventItems.size() <= 0){
			return null;
		}

		TaskInfo taskInfo = new TaskInfo();
		int size = eventItems.size();

		boolean ok = false;

		try {

			Map<Short,Map<Short,List<Item>>> pnFuncs = new HashMap<Short,Map<Short,List<Item>>>();
			Map<Short,List<Item>> fns = new HashMap<Short,List<Item>>();

			for (int i = 0; i < size; i++) {
				fns.put(eventItems.get(i).getFn(), eventItems.get(i).getCode());
				taskInfo.setEc1((short) 0);
				taskInfo.setEc2((short) 256);
				ok = true;
			}

			if (ok) {
				pnFuncs.put((short) 0, fns);
				taskInfo.setPnFuncs(pnFuncs);
				return setTask(tmnlAssetNos, FrontConstant.REQUEST_EVENT, taskInfo, computerName);
			}

		} catch (Exception e) {
			throw new Exception("召唤事件数据(指定节点)出错," + e.toString());
		}

		return null;

	}

	/**
	 * 获取召唤任务的 响应信息
	 */
	@Override
	public Response getResponse(long taskId) throws Exception {

		// Delegates directly to taskHandle, so the response comes from the task id returned by the
		// submitting methods; -1 ids are passed through unchanged.
		return taskHandle.getResponse(taskId);

	}

	/**
	 * 获取多个召唤任务的响应信息
	 *
	 * */
	@Override
	public List<Response> getResponse(List<Long> taskIds) throws Exception {

		// Batch form of the call above; the list is handed to taskHandle as given.
		return taskHandle.getResponse(taskIds);

	}

	/**
	 *
	 * 在调度进程中录入挂起任务
	 *
	 * **/
	@Override
	public List<TaskTermRelations> genHangupTask(List<String> tmnlAssetNos,
			short afn, String computerName) throws Exception {

		// Each terminal gets its own empty TaskInfo and the afn is passed straight through. A
		// failing terminal records -1 and the loop continues; a null terminal list throws before
		// the try.
		int size = tmnlAssetNos.size();
		List<TaskTermRelations> relationsList = new ArrayList<TaskTermRelations>();

		long taskId = -1L;

		try {

			for (int i = 0; i < size; i++) {

				String tmnlAssetNo = tmnlAssetNos.get(i);
				TaskTermRelations trelations = new TaskTermRelations();
				trelations.setTmnlAssetNo(tmnlAssetNo);
				try {
					taskId = taskHandle.genHangupTask(tmnlAssetNo, afn, new TaskInfo());
				} catch (Exception e) {
					e.printStackTrace();
					taskId = -1L;
				}

				log.debug("终端号：" + tmnlAssetNo + " 获得任务号:" + taskId);
				trelations.setTaskId(taskId);
				relationsList.add(trelations);
			}

			return relationsList;

		} catch (Exception e) {

			throw new Exception(e.toString());

		}
	}

	/**
	 * 生成短信激活任务
	 */
	@Override
	public List<TaskTermRelations> genSmsActiveTask(List<String> tmnlAssetNos)
			throws Exception {

		// One SMS activation task per terminal, in list order; a failure records -1 for that
		// terminal without stopping the others.
		List<TaskTermRelations> relationsList = new ArrayList<TaskTermRelations>();

		long taskId = -1L;

		try {

			for (int i = 0; i < tmnlAssetNos.size(); i++) {

				String tmnlAssetNo = tmnlAssetNos.get(i);
				TaskTermRelations trelations = new TaskTermRelations();
				trelations.setTmnlAssetNo(tmnlAssetNo);

				try {

					taskId = taskHandle.genSmsActiveTask(tmnlAssetNo);

				} catch (Exception e) {

					e.printStackTrace();
					taskId = -1L;

				}

				log.debug("终端号：" + tmnlAssetNo + " 获得任务号:" + taskId);
				trelations.setTaskId(taskId);
				relationsList.add(trelations);

			}

			return relationsList;

		} catch (Exception e) {

			throw new Exception(e.toString());

		}

	}

}
