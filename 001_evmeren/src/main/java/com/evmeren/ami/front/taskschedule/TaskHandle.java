/*
 * Submits tasks to front-end processors through Coherence caches, one cache per class, named by
 * the full class name. Each submission takes a cluster-wide number from an atomic counter. For
 * interface tasks it then stores the TaskInfo under that number, and it finally stores a
 * TermTaskInfo marked ready that carries the terminal's address and protocol from its RTmnlRun
 * entry and the target node name. The reads fetch TaskInfo, Response, RTmnlRun or
 * BCommProtocolItem entries by key. Instances are kept per node name, and that name is used
 * whenever a call gives none.
 */
package com.evmeren.ami.front.taskschedule;

import com.evmeren.ami.database.map.basicdata.BCommProtocolItem;
import com.evmeren.fe.commdefine.define.FrontConstant;
import com.evmeren.fe.commdefine.param.RTmnlRun;
import com.evmeren.fe.commdefine.task.Response;
import com.evmeren.fe.commdefine.task.TaskInfo;
import com.evmeren.fe.commdefine.task.TermTaskInfo;
import com.tangosol.net.CacheFactory;
import com.tangosol.net.NamedCache;
import com.tangosol.util.ValueManipulator;
import com.tangosol.util.processor.NumberIncrementor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务调度客户端。任务经缓存交给前置机：任务信息放入 TaskInfo 缓存，
 * 终端任务放入 TermTaskInfo 缓存，前置机把响应放入 Response 缓存，键均为任务号。
 */
public class TaskHandle implements ITaskHandle {

	/**
	 * Guarded by the class lock in getSharedInstance. Entries are never removed, so one handle
	 * lives per distinct node name.
	 */
	private static final Map<String, TaskHandle> instances = new HashMap<String, TaskHandle>();

	/** 任务号计数器的键 */
	private static final String TASK_ID_KEY = "taskId";

	private final String computerName;

	private TaskHandle(String computerName) {
		this.computerName = computerName;
	}

	/**
	 * 每个节点名一个实例
	 */
	public static synchronized TaskHandle getSharedInstance(String computerName) {
		TaskHandle handle = instances.get(computerName);
		if (handle == null) {
			handle = new TaskHandle(computerName);
			instances.put(computerName, handle);
		}
		return handle;
	}

	@SuppressWarnings("rawtypes")
	private static NamedCache getCache(Class<?> clazz) {
		return CacheFactory.getCache(clazz.getName());
	}

	/**
	 * 集群内唯一的任务号：计数器缓存上的原子加一
	 */
	@SuppressWarnings("unchecked")
	private long nextTaskId() {
		// The counter lives in the cache named after TaskHandle, under the key taskId.
		NamedCache counter = getCache(TaskHandle.class);
		// putIfAbsent seeds 0 only when the key is missing, so a running counter is never reset
		// and the first id handed out is 1.
		counter.putIfAbsent(TASK_ID_KEY, 0L);
		// NumberIncrementor with false as its last argument returns the value after the increment
		// and runs as one entry operation. For example, a counter at 41 becomes 42 and 42 is
		// returned.
		Number id = (Number) counter.invoke(TASK_ID_KEY, new NumberIncrementor((ValueManipulator) null, 1L, false));
		return id.longValue();
	}

	/**
	 * 放入终端任务，前置机据此执行；终端有运行信息时带上终端地址和规约
	 */
	@SuppressWarnings("unchecked")
	private void putTermTask(String tmnlAssetNo, short funcCode, long taskId, short taskType, String computerName) {
		TermTaskInfo termTask = new TermTaskInfo();
		termTask.setTmnlAssetNo(tmnlAssetNo);
		// A missing RTmnlRun is not an error here: the task is still stored, only without terminal
		// address and protocol.
		RTmnlRun run = (RTmnlRun) getCache(RTmnlRun.class).get(tmnlAssetNo);
		if (run != null) {
			termTask.setTerminalAddr(run.getTerminalAddr());
			termTask.setProtocol(run.getProtocolCode());
		}
		termTask.setFuncCode(funcCode);
		termTask.setTaskId(taskId);
		termTask.setTaskType(taskType);
		termTask.setTaskStatus(FrontConstant.TASK_STATUS_READY);
		termTask.setComputerId(computerName);
		// The put comes after every field is set, so readers of this cache see a complete task.
		// For interface tasks the TaskInfo is already stored by this point.
		getCache(TermTaskInfo.class).put(taskId, termTask);
	}

	@Override
	public long referTask(String tmnlAssetNo, short funcCode, TaskInfo taskInfo) throws Exception {
		// Uses the node name this handle was created for.
		return referTask(tmnlAssetNo, funcCode, taskInfo, computerName);
	}

	@SuppressWarnings("unchecked")
	@Override
	public long referTask(String tmnlAssetNo, short funcCode, TaskInfo taskInfo, String computerName) throws Exception {
		long taskId = nextTaskId();
		// The TaskInfo is stored under the id before the term task is published.
		getCache(TaskInfo.class).put(taskId, taskInfo);
		putTermTask(tmnlAssetNo, funcCode, taskId, FrontConstant.TASK_TYPE_INTERFACE_TASK, computerName);
		return taskId;
	}

	@Override
	public long referBackGroundTask(String tmnlAssetNo, short funcCode) throws Exception {
		return referBackGroundTask(tmnlAssetNo, funcCode, computerName);
	}

	@Override
	public long referBackGroundTask(String tmnlAssetNo, short funcCode, String computerName) throws Exception {
		long taskId = nextTaskId();
		// No TaskInfo is stored for background tasks, so getTaskInfo returns null for these ids.
		putTermTask(tmnlAssetNo, funcCode, taskId, FrontConstant.TASK_TYPE_BACKGROUND_TASK, computerName);
		return taskId;
	}

	@Override
	public long genHangupTask(String tmnlAssetNo, short afn, TaskInfo taskInfo) throws Exception {
		// The afn value becomes the function code, and the task goes to this handle's own node.
		return referTask(tmnlAssetNo, afn, taskInfo);
	}

	@Override
	public long genSmsActiveTask(String tmnlAssetNo) throws Exception {
		// Submits an empty TaskInfo under FrontConstant.LINK_INTERFACE_DECTION.
		return referTask(tmnlAssetNo, FrontConstant.LINK_INTERFACE_DECTION, new TaskInfo());
	}

	@Override
	public TaskInfo getTaskInfo(long taskId) throws Exception {
		return (TaskInfo) getCache(TaskInfo.class).get(taskId);
	}

	@Override
	public Response getResponse(long taskId) throws Exception {
		return (Response) getCache(Response.class).get(taskId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Response> getResponse(List<Long> taskIds) throws Exception {
		// getAll returns entries only for ids that have a response, so the list can be shorter
		// than taskIds. Its order follows the returned map, not the input list.
		return new ArrayList<Response>(getCache(Response.class).getAll(taskIds).values());
	}

	@Override
	public RTmnlRun getRTmnlRun(String tmnlAssetNo) throws Exception {
		// Unlike putTermTask, a missing run entry raises an exception here.
		RTmnlRun run = (RTmnlRun) getCache(RTmnlRun.class).get(tmnlAssetNo);
		if (run == null) {
			throw new Exception("终端" + tmnlAssetNo + "没有运行信息");
		}
		return run;
	}

	@Override
	public BCommProtocolItem getProtocolItemName(String code) throws Exception {
		return (BCommProtocolItem) getCache(BCommProtocolItem.class).get(code);
	}
}
