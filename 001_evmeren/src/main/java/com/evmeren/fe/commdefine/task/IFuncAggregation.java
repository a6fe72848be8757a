package com.evmeren.fe.commdefine.task;

import com.evmeren.fe.commdefine.param.TaskTermRelations;

import java.util.List;
import java.util.Map;

/**
 * 功能集合接口，提供查询数据，任务等功能处理
 *
 */
public interface IFuncAggregation {

	/**
	 * 批量生成参数下发任务
	 * @param terminalAddrs     终端地址
	 * @param funccode          功能码
	 * @param data              下发参数集合
	 * @return
	 * @throws Exception
	 */
	public List<TaskTermRelations> qstTermParamTask(List<String> terminalAddrs,short funccode,List<ParamItem> data) throws Exception;

	/**
	 * Same as the qstTermParamTask above, with an explicit instance name.
	 */
	public List<TaskTermRelations> qstTermParamTask(List<String> terminalAddrs,short funccode,List<ParamItem> data,String instanceName) throws Exception;

	/**
	 * 批量生成参数下发任务(含停电参数)
	 * @param terminalAddrs
	 * @param funccode
	 * @param data
	 * @param meterInfos
	 * @return
	 * @throws Exception
	 */
	public  List<TaskTermRelations> qstTermParamTask(List<String> terminalAddrs,short funccode,List<ParamItem> data,List<MeterInfo> meterInfos)throws Exception;

	/**
	 * Same as the qstTermParamTask above, with an explicit instance name.
	 */
	public  List<TaskTermRelations> qstTermParamTask(List<String> terminalAddrs,short funccode,List<ParamItem> data,List<MeterInfo> meterInfos,String instanceName)throws Exception;

	/**
	 * 批量生成实时数据任务<br/>
	 *
	 * <br/>
	 * @param terminalAddrs 终端地址集合
	 * @param items 具体需要召测的数据内容集合<br/>
	 * @return
	 * @throws Exception
	 */
	public List<TaskTermRelations> callRealData(List<String> terminalAddrs,List<RealDataItem> items) throws Exception;

	/**
	 * Same as the callRealData above, with an explicit instance name.
	 */
	public List<TaskTermRelations> callRealData(List<String> terminalAddrs,List<RealDataItem> items,String instanceName) throws Exception;
	/**
	 * 批量生成历史数据任务
	 * @param terminalAddrs 终端地址集合
	 * @param items       具体需要召测的数据内容
	 * @return
	 * @throws Exception
	 */
	public List<TaskTermRelations> callHisData(List<String> terminalAddrs,List<HisDataItem> items)throws Exception;

	/**
	 * Same as the callHisData above, with an explicit instance name.
	 */
	public List<TaskTermRelations> callHisData(List<String> terminalAddrs,List<HisDataItem> items,String instanceName)throws Exception;
	/**
	 * 批量生成事件任务
	 * @param terminalAddrs 终端地址集合
	 * @param items        具体事件参数集合
	 * @return
	 * @throws Exception
	 */
	public List<TaskTermRelations> callEvent(List<String> terminalAddrs,List<EventItem> items)throws Exception;

    /**
     * Same as the callEvent above, with an explicit instance name.
     */
    public List<TaskTermRelations> callEvent(List<String> terminalAddrs,List<EventItem> items,String instanceName)throws Exception;

	/**
	 * 获取某个任务执行结果
	 * @param taskId     任务ID
	 * @return
	 * @throws Exception
	 */
	public Response getResponse(long taskId) throws Exception;
	/**
	 * 获取某些任务执行结果集合
	 * @param taskIds    任务ID集合
	 * @return
	 * @throws Exception
	 */
	public List<Response> getResponse(List<Long> taskIds) throws Exception;


	/**
	 * 文件透传
	 * @param terminalAddrs  终端地址集合
	 * @param fileItem      文件
	 * @return
	 * @throws Exception
	 */
	public List<TaskTermRelations> fileTrans(List<String> terminalAddrs,FileTransItem fileItem)throws Exception;

	/**
	 * A single FileTransItem, with all its sections, is given for every listed terminal.
	 */
	public List<TaskTermRelations> fileTrans(List<String> terminalAddrs,FileTransItem fileItem,String instanceName)throws Exception;
	/**
	 * 生成端口挂机任务<br/>
	 *
	 * @param terminalAddrs 终端地址集合
	 * @param item 参数值可以是如下(MsgUtil协议类中)：<br/>
	 *
	 * public static final byte DEF=-1;//默认<br/>
	 * public static final byte GPRS=3;//网络<br/>
	 * public static final byte IP=4;//IP<br/>
	 *
	 * @return
	 * @throws Exception
	 */
	public List<TaskTermRelations> genHangupTask(List<String> terminalAddrs,short item,String instanceName)throws Exception;


	/**
	 * 生成短信激活主动上报，任务:产生终端短信激活主动上报
	 *
	 * @param terminalAddrs 终端地址集合
	 * @return
	 * @throws Exception
	 */
	public List<TaskTermRelations> genSmsActiveTask(List<String> terminalAddrs) throws Exception;

	/**
	 * 根据单个终端地址，生成参数下发任务，将参数按照Fn值就行归类，一个FN下发一个
	 * @param terminalAddr  终端地址
	 * @param funccode  功能码
	 * @param items  参数集合
	 * @return
	 * @throws Exception
	 */
	public Map<Long,TaskInfo> createTermParamTask(String terminalAddr, short funccode,List<ParamItem> items) throws Exception;


	/**
	 * 根据单个终端地址，生成参数下发任务，将参数按照Fn值就行归类，一个FN下发一个
	 * @param terminalAddr  终端地址
	 * @param funccode  功能码
	 * @param items  参数集合
	 * @return
	 * @throws Exception
	 */
	public Map<Long,TaskInfo> createTermParamTask(String terminalAddr, short funccode,List<ParamItem> items,String instanceName) throws Exception;




}
