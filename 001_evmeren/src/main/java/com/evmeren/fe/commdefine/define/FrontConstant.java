package com.evmeren.fe.commdefine.define;

import java.io.Serializable;

/**
 * 定义公共常量
 * 
 */
public class FrontConstant implements Serializable {
	// 指令类型
	/**复位命令*/
	public static final short RESET_COMMAND = 1;
	/**中继站命令<br>中继站功能应位可设置were*/
	public static final short RELAY_STATION_COMMAND = 2;
	/**链路接口检测*/
	public static final short LINK_INTERFACE_DECTION = 3;
	/**设置参数*/
	public static final short SET_PARAMETERS = 4;
	/**控制命令*/
	public static final short CONTROL_COMMAND = 5;
	/**认证及秘钥协商*/
	public static final short AUTHENTICATION_KEY_AGREEMENT = 6;
	
	/* DL/T 634.5 104 App数据类型 */
	/**请求级联通道终端*/
	public static final short REQUEST_CASCASE = 8;
	/**终端配置查询与召测*/
	public static final short TERMINAL_CONFIG_INFORMATION_REQUESTS = 9;
	/**请求参数*/
	public static final short QUERY_PARAMS = 10;
	/**请求任务数据 */
	public static final short REQUEST_TASK_DATA = 11;
	/**请求实时数据*/
	public static final short REQUEST_REAL_DATA = 12;
	/** 请求历史数据*/
	public static final short REQUEST_HIS_DATA = 13;
	/**请求事件记录*/
	public static final short REQUEST_EVENT = 14;
	/**文件传输*/
	public static final short TRANS_FILE = 15;
	/**数据转发*/
	public static final short TRANS_DATA = 16;
	
	/*DLT 645*/
	/**本地抄表集中器,远程抄表,在程序中召测参数对应的规约*/
	public static final short METER_REG = 32;
	
	// 任务状态
	/**空闲*/
	public static final short TASK_STATUS_FREE = 0;
	/**准备*/
	public static final short TASK_STATUS_READY = 1;
	/**已执行*/
	public static final short TASK_STATUS_USED = 2;
	/**完成*/
	public static final short TASK_STATUS_FINISH = 3;
	/**完成但有错误*/
	public static final short TASK_STATUS_FINISH_AND_ERROR = 13;
	/**超时*/
	public static final short TASK_STATUS_TIMEOUT = 4;
	/** 任务状态描述 */
	public static final String[] TASK_STATUS_DESC = { "空闲", "准备", "已执行", "完成", "超时",
			"", "", "", "",
			"", "", "", "",
			"完成但有误", "" };
	/**规约类型 DL698*/
	public static final short PROTOCOL_DL698 = 0;
	/**规约类型 DLFK05*/
	public static final short PROTOCOL_DLFK05 = 1;
	/**规约类型 DLFK04*/
	public static final short PROTOCOL_DLFK04 = 2;
	/**终端台帐实时状态 正常*/
	public static final short STATUS_OK = 0;
	/**终端台帐实时状态 故障*/
	public static final short STATUS_FAULT = 1;
	/**终端台帐实时状态 异常*/
	public static final short STATUS_ERROR = 2;

	/**电能表实时状态*/
	public static final short CHANNEL_STATUS_OK     = 0;
	
	/**电能表实时状态*/
	public static final short CHANNEL_STATUS_FAULT  = 1;
	/**电能表实时状态*/
	public static final short CHANNEL_STATUS_ERROR  = 2;
	/**电能表实时状态描述*/
	public static final String[] CHANNEL_STATUS_DESC = { "正常", "故障", "异常" };
	
	/**任务类型*/
	public static final short TASK_TYPE_ONTIME       = 0;
	/** 任务类型<br>web操作产生的任务 */
	public static final short TASK_TYPE_WEB_TASK      = 1;
	/** 任务类型<br>丢失数据时产生的补召任务 */
	public static final short TASK_TYPE_LOST_DATA_TASK    = 2;
	/** 任务类型<br>调用服务器接口产生的任务 */
	public static final short TASK_TYPE_INTERFACE_TASK = 3;
    /** 任务类型<br>多台终端并发执行任务时所用 */ 
	public static final short TASK_TYPE_BACKGROUND_TASK = 4; 
	
	/**当前通道类型GPRS*/
	public static final short CUR_CHANNEL_TYPE_GPRS  = 1;
	/**当前通道类型 230M*/
	public static final short CUR_CHANNEL_TYPE_230M  = 2;
	/**当前通道类型 网络*/
	public static final short CUR_CHANNEL_TYPE_NET   = 3;
	/**当前通道类型 电话语音*/
	public static final short CUR_CHANNEL_TYPE_PSTN  = 4;
	
	/**消息优先级*/
	public static final short PRI_H  = 0;
	/**消息优先级*/
	public static final short PRI_L  = 1;	
	/**
	 * Serial-port baud rates. Each constant holds the bits per second that its name shows, for
	 * example B_9600 is 9600, as each data-bit constant after them holds its bit count. The parity,
	 * stop-bit and flow constants are small codes instead: PARITY_NONE is 1 but FLOW_NONE is 0, so
	 * those groups cannot share a "0 means off" check.
	 */
	public static final int B_300 = 300;
	public static final int B_600 = 600;
	public static final int B_1200 = 1200;
	public static final int B_2400 = 2400;
	public static final int B_4800 = 4800;
	public static final int B_9600 = 9600;
	public static final int B_19200 = 19200;
	/**
	 * 14400 is declared after 19200. Only the literal values matter, so moving this line changes
	 * nothing. A lookup that needs ascending order must sort the values itself and not rely on
	 * declaration order.
	 */
	public static final int B_14400 = 14400;
	public static final int B_38400 = 38400;
	public static final int B_57600 = 57600;
	/**
	 * 115200 still fits easily in an int. A new rate added here should keep the rule that the
	 * name's suffix equals its value, because callers may pass these constants straight through as
	 * the bits-per-second setting.
	 */
	public static final int B_115200 = 115200;
	/**5个数据位*/
	public final static int BIT_5 = 5;
	/**6个数据位*/
	public final static int BIT_6 = 6;
	/**7个数据位*/
	public final static int BIT_7 = 7;
	/**8个数据位*/
	public final static int BIT_8 = 8;
	/**不使用奇偶校验*/
	public final static int PARITY_NONE = 1;
	/**奇校验*/
	public final static int PARITY_ODD = 2;
	/**偶校验*/
	public final static int PARITY_EVEN = 3;
	/**1个停止位*/
	public final static int STOP_1 = 1;
	/**1.5个停止位*/
	public final static int STOP_1_5 = 2;
	/**2个停止位*/
	public final static int STOP_2 = 3;
	/**不使用流控*/
	public final static int FLOW_NONE = 0;
	/**RTS/CTS流控*/
	public final static int FLOW_RTS_CTS = 1;
	/**XON/XOFF流控*/
	public final static int FLOW_XON_OFF = 2;
	
	/** 交采类型<br>量测量 */
	public static final int MEASURE_TYPE = 0;
	/** 交采类型<br>群组 */
	public static final int GROUP_TYPE = 1;
	/** 交采类型<br>功控单元 */
	public static final int ROTATION_TYPE = 2;
	/** 交采类型<br>直流模拟量 */
	public static final int DC_ANALOG_TYPE = 3;
	/** 交采类型<br>任务 */
	public static final int TASK_TYPE = 4;
	
	/**连接失败*/
	public static final int CONNNECT_FAIL = 0;
	
	/**前置异常 */
	public static final int FRONT_FAULT = 1;
	/**网关异常*/
	public static final int GATE_FAULT = 2;
	/**终端不在线*/
	public static final int TERMINAL_OFF_LINE = 3;
	/**响应超时*/
	public static final int RESPONE_TIME_OUT = 4;
	
	/**数据采集源<br>485端口 */
	public static final int DATA_SRC_485_TYPE  = 0;
	
	/**数据采集源<br>交采端口 */
	public static final int DATA_SRC_AC_TYPE  = 1;
	
	/**数据采集源<br>脉冲端口 */
	public static final int DATA_SRC_PULSE_TYPE = 2;
	
	/**采集点类型<br>终端表 */
	public static final int MP_TYPE_TERMINAL_TYPE  = 0;
	
	/**采集点类型<br>电能表 */
	public static final int MP_TYPE_METER_TYPE = 1;
	/**采集点类型<br>其他数据来源 */
	public static final int MP_TYPE_OTHER_TYPE = 9;
	
	/**密码类型
	 * 密码*/	 
	public static final int CP_TYPE_CODE_PASS_TYPE  = 0;
	/**密码类型 
	 * 用户名、密码*/
	public static final int CP_TYPE_CODE_USER_TYPE = 1;

	
	/**拒绝状态代码<br>未编程*/
	public static final int STATUS_CODE_INIT_PROGRAM_TYPE  = 0;
	/**拒绝状态代码<br>编程*/
	public static final int STATUS_CODE_MAKE_PROGRAM_TYPE = 1;
	/**拒绝状态代码<br>系统维护 */
	public static final int STATUS_CODE_SURVERD = 2;
	/**拒绝状态代码<br>配置完成 */
	public static final int STATUS_CODE_PROGRAM_OK_TYPE = 3;
	
	/**37类终端名称类型<br>负载管理终端*/
	public static final int TERMINAL_TYPE_CODE_LOAD_MANAGER  = 0;
	/**37类终端名称类型<br>专变采集终端*/
	public static final int TERMINAL_TYPE_CODE_CUSTOM_TERMINAL = 1;
	/**37类终端名称类型<br>配变终端 */		
	public static final int TERMINAL_TYPE_CODE_DISTRIBUTION_TRANS_TERMINAL = 2;
	/**37类终端名称类型<br>配变监测终端*/	
	public static final int TERMINAL_TYPE_CODE_DISTRIBUTION_MONITOR_TERMINAL = 3;
	/**37类终端名称类型<br>低压集中器*/	
	public static final int TERMINAL_TYPE_CODE_LOW_CONCENTRATOR = 4;
			
	/**37类终端名称类型<br>低压采集终端*/	
	public static final int TERMINAL_TYPE_CODE_LOW_COLLECTION_TERMINAL = 5;
	/**37类终端名称类型<br>采集模块*/	
	public static final int STERMINAL_TYPE_CODE_ACQUISITION_MODULE = 6;
	
	/**采集方式<br>无线230M*/
	public static final String COLL_MODE_230M = "01";
	/**采集方式<br>GPRS*/
	public static final String COLL_MODE_GPRS = "02";
	/**采集方式<br>无线CDMA*/
	public static final String COLL_MODE_CDMA = "03";
	/**采集方式<br>PSTN线路*/
	public static final String COLL_MODE_PSTN = "04";
	/**采集方式<br>以太网*/
	public static final String COLL_MODE_NET  = "07";
	/**采集方式<br>短信*/
	public static final String COLL_MODE_SMS  = "08";
	/**采集方式<br>级联终端*/
	public static final String COLL_TERM_CASCADE = "09";
	
	/** 
	 * 冻结类型:曲线
	 **/	
	public static final int FREEZING_TYPE_CURVE = 0;
	/** 
	 * 冻结类型:日
	 **/	
	public static final int FREEZING_TYPE_DAY = 1;
	/** 
	 * 冻结类型:月
	 **/	
	public static final int FREEZING_TYPE_MONTH = 2;
	/** 
	 * 冻结类型:自动抄表日
	 **/	
	public static final int FREEZING_TYPE_AMR_DAY = 3;
	/** 
	 * 冻结类型:自动抄表非固定冻结
	 **/	
	public static final int FREEZING_TYPE_AMR_NODEF = 4;
	 
	/**模式类型<br>DB服务器*/
	public static final int DB_SERVER = 0;
	/**模式类型<br>网关*/
	public static final int GATE_SERVER = 1;
	/**模式类型<br>FE服务器*/
	public static final int FE_SERVER = 2;
	/**模式类型<br>应用服务器*/
	public static final int APP_SERVER = 3;
	/**模式类型<br>Web服务器*/
	public static final int WEB_SERVER = 4;
	/**模式类型<br>客户端*/
	public static final int CLIENT = 5;
	/** 模式类型<br>网关兼前置机 */
	public static final int FE_GATE = 6;
	
	/** 对下载类应用任务的工作状态<br>仅保存参数 */
	public static final int ONLY_SAVE_PARAM = 1;
	/** 对下载类应用任务的工作状态<br>参数在线等待 */
	public static final int PARAMETERS_ONLINE_WAITING_FOR = 2;
	/** 对下载类应用任务的工作状态<br>参数待下发 */
	public static final int PARAMETERS_TO_BE_ISSUED = 3;
	/** 对下载类应用任务的工作状态<br>参数下发成功 */
	public static final int PARAMETERS_OF_SUCCESS_ISSUED = 4;
	/** 对下载类应用任务的工作状态<br>下发参数失败 */
	public static final int ISSUED_ARGUMENT_FAILS = 5;
	/** 对下载类应用任务的工作状态<br>下发参数超时 */
	public static final int ISSUED_PARAM_OVER_TIMES = 6;
	/** 对下载类应用任务的工作状态<br>接口参数下发 */
	public static final int INTERFACE_PARAMS_IS_SENDING = 7;
	
	/** 对控制类应用任务的工作状态<br>仅保存命令 */
	public static final int ONLY_SAVE_COMMAND = 11;
	/** 对控制类应用任务的工作状态<br>命令行等待 */
	public static final int COMMAND_LINE_WAITING_FOR = 12;
	/** 对控制类应用任务的工作状态<br>命令待下发 */
	public static final int ORDERS_TO_BE_ISSUED = 13;
	/** 对控制类应用任务的工作状态<br>下发命令成功 */
	public static final int ISSIED_COMMAND_SUCCESS = 14;
	/** 对控制类应用任务的工作状态<br>下发命令失败 */
	public static final int ISSUED_COMMAND_FAILS = 15;
	/** 对控制类应用任务的工作状态<br>下发命令超时 */
	public static final int ISSUED_ORDER_OVER_TIMES = 16;
	/** 对控制类应用任务的工作状态<br>接口命令下发 */
	public static final int ISSUED_INTERFACE_COMMAND = 17;
	
    /** 对上报类应用任务的工作状态<br>上报错误 */
	public static final int UP_REPORT_ERROR = 18;
	
    /** 对采集数据类应用任务工作状态<br>普通数据*/
    public static final int NORMAL_DATA = 0; 
    /** 对采集数据类应用任务工作状态<br>曲线数据*/
    public static final int CURVE_DATA = 1;
    /** 对采集数据类应用任务工作状态<br>事件数据*/
    public static final int EVENT_DATA = 2;
    /** 对采集数据类应用任务工作状态<br>交采数据*/
    public static final int JC_DATA = 3; 
    
    /** 对采集数据类应用任务工作状态<br>卡表 */
    public static final int CardMeter_DATA = 10;
    
    /** 实时任务工作状态<br>前置机异常*/
    public static final int FRONT_MACHINE_ERROR = 1;
    
    /** 实时任务工作状态<br>网关机异常 */
    public static final int GATE_MACHINE_ERROR = 2;
    
    /** 实时任务工作状态<br>应用机异常*/
    public static final int APP_MACHINE_ERROR = 3;
    
    /** 下帧报文中apdu类型<br>召测*/
	public static final int QST_DATA     = 1;
	
	/** 下帧报文中apdu类型<br>写参数*/
	public static final int WRITE_DATA     = 2;
	
	/** 下帧报文中apdu类型<br>校时*/
	public static final int SET_TIME     = 3;
	
	/** 下帧报文中apdu类型<br>写地址*/
	public static final int WRITE_ADDRESS     = 4;
	
	/** 下帧报文中apdu类型<br>修改终端波特率*/
	public static final int CHANGE_COMM_BAUD     = 5;
	
	/** 下帧报文中apdu类型<br>挂失/启用/密码修改*/
	public static final int MODI_PWD     = 6;
	
	/** 下帧报文中apdu类型<br>更改功能位*/
	public static final int RESET_NEED     = 7;
	
	
}
