/*
 * Contract for submitting work to front-end nodes and reading results back, with a long task
 * number as the link between calls. The two submit families differ in whether a TaskInfo is
 * supplied, and each has an overload that names the target node. The read methods look up task
 * info, responses and terminal run data by id.
 */
package com.evmeren.ami.front.taskschedule;

import com.evmeren.ami.database.map.basicdata.BCommProtocolItem;
import com.evmeren.fe.commdefine.param.RTmnlRun;
import com.evmeren.fe.commdefine.task.Response;
import com.evmeren.fe.commdefine.task.TaskInfo;

import java.util.List;

/**
 * 任务调度客户端：向前置机提交任务，读取任务信息与响应
 */
public interface ITaskHandle {

	/**
	 * 提交接口任务，返回任务号
	 */
	public long referTask(String tmnlAssetNo, short funcCode, TaskInfo taskInfo) throws Exception;

	/**
	 * 提交接口任务到指定节点，返回任务号
	 */
	public long referTask(String tmnlAssetNo, short funcCode, TaskInfo taskInfo, String computerName) throws Exception;

	/**
	 * 提交后台任务（任务信息由调用方保存），返回任务号
	 */
	public long referBackGroundTask(String tmnlAssetNo, short funcCode) throws Exception;

	/**
	 * Same as the two-argument form, but aimed at the named node.
	 */
	public long referBackGroundTask(String tmnlAssetNo, short funcCode, String computerName) throws Exception;

	/**
	 * 生成挂起任务
	 */
	public long genHangupTask(String tmnlAssetNo, short afn, TaskInfo taskInfo) throws Exception;

	/**
	 * 生成短信激活任务
	 */
	public long genSmsActiveTask(String tmnlAssetNo) throws Exception;

	public TaskInfo getTaskInfo(long taskId) throws Exception;

	public Response getResponse(long taskId) throws Exception;

	public List<Response> getResponse(List<Long> taskIds) throws Exception;

	/**
	 * 终端运行信息，终端不存在时抛出异常
	 */
	public RTmnlRun getRTmnlRun(String tmnlAssetNo) throws Exception;

	public BCommProtocolItem getProtocolItemName(String code) throws Exception;
}
