/*
 * Defines a fixed set of result codes, each pairing an integer id with a Chinese description, read
 * back through getId and getDesc. Positive ids (0 to 14, plus 100) mark acknowledgements, a busy
 * terminal, and stored or issued parameter and command states. Negative ids mark frame parsing
 * failures (-1 to -12), answer and link failures, and business or meter operation failures. Ids do
 * not follow declaration order, so ordinal() and getId() are different numbers.
 */
package com.evmeren.fe.commdefine.param;

import java.io.Serializable;

public enum ErrorCode implements Serializable{
	PartAckAnswer(0,"部分确认报文"),
	OK(1,"无错误"),
	AckAnswer(2,"确认报文"),
	BUSY(3,"终端忙碌，正在执行其他操作"),
	/**
	 * DialErr takes id 100, outside the 0 to 14 run of the other positive codes. From here on
	 * ordinal() drifts from the id: DialErr has ordinal 4 but id 100, and B_ONLY_SAVE_PARAM has
	 * ordinal 5 but id 4.
	 */
	DialErr(100,"Dial Error!"),
	B_ONLY_SAVE_PARAM(4,"仅保存参数"),
	B_PARAMETERS_ONLINE_WAITING_FOR(5,"参数在线等待"),
	B_PARAMETERS_TO_BE_ISSUED(6,"待下发参数"),
	B_PARAMETERS_OF_SUCCESS_ISSUED(7,"下发参数成功"),
	B_ISSUED_PARAM_OVER_TIMES(8,"下发参数超次数"),
	B_INTERFACE_PARAMS_IS_SENDING(9,"接口下发参数中"),
	B_ONLY_SAVE_COMMAND(10,"仅保存命令"),
	B_COMMAND_LINE_WAITING_FOR(11,"命令在线等待"),
	B_ORDERS_TO_BE_ISSUED(12,"待下发命令"),
	B_ISSIED_COMMAND_SUCCESS(13,"下发命令成功"),
	B_ISSUED_INTERFACE_COMMAND(14,"接口下发命令中"),
	P_HeadError(-1,"报文头错误，起始字符与报文约定不一致"),
	P_TooShort(-2,"报文太短，报文数据少于最小约定长度"),
	P_UserDataLenErr(-3,"用户数据区长度错误"),
	P_UserDataError(-4,"用户数据错误,解析产生异常"),
	P_VerifyError(-5,"校验失败,校验码与报文校验码不一致"),
	P_MsgException(-6,"报文解析异常,请检查报文或者解析程序"),
	P_CANNOTPARSE(-7,"给定的参数不足，无法解析报文"),
	P_LENGTHERROR(-8,"报文长度标志与实际长度不一致"),
	P_ProtocolItemErr(-9,"规约项不正确或不存在改规约项"),
	P_PasswordErr(-10,"密码校验不正确"),
	P_ReadyOk(-11,"操作已准备，等待验证下发"),
	P_CtrlFailed(-12,"终端控制状态设置失败"),
	NakAnswer(-13,"否认报文"),
	MsgNull(-14,"数据报文为空"),
	TermOffline(-15,"终端离线"),
	NoAnswer(-16,"网关无应答"),
	TimeOut(-17,"终端响应超时"),
	B_ISSUED_ARGUMENT_FAILS(-18,"下发参数失败"),
	B_ISSUED_COMMAND_FAILS(-19,"下发命令失败"),
	B_ISSUED_ORDER_OVER_TIMES(-20,"下发命令超次数"),
	B_UP_REPORT_ERROR(-21,"上行报文出错"),
	B_ParameterNumErr(-22,"参数个数错误,输入的参数个数与约定的个数不一致"),
	B_ParameterTypeErr(-23,"参数类型错误,输入的参数类型与约定的类型不一致"),
	B_DealErr(-24,"数据处理错误,处理用户数据时发生异常错误"),
	B_RuntimeErr(-25,"运行时执行函数错误"),
	B_FrameHeaderErr(-26,"报文头构造错误"),
	Other_Err(-27,"其他错误"),
	NoData_Err(-28,"无请求数据"),
	Password_Err(-29,"密码错/未授权"),
	CommSpeedCantChange_Err(-30,"通信速率不能更改"),
	/**
	 * Ids jump from -30 to -40, so no constant uses -31 through -39.
	 */
	YearTimeZoneOut_Err(-40,"年时区数超"),
	DayTimeZoneOut_Err(-41,"日时段数超"),
	RageOut_Err(-42,"费率数超"),
	Reserve_Err(-43,"保留"),
	BuyCoemption_Error(-44,"购电超囤积"),
	Sufficient_Error(-45,"充值次数错误"),
	UserNumberUnmatch_Err(-46,"客户编号不匹配"),
	Authentication_Err(-47,"身份认证"),
	Esam_Err(-48,"验证失败"),
	RepeatAbundance_Err(-49,"重复充值"),
	HeZha_Err(-50,"合闸失败"),
	LoginPWDComputer_Err(-51,"注册加密机失败"),
	CuiFei_Err(-52,"催费失败"),
	CuiFeiJieChu_Err(-53,"催费解除失败"),
	BaoDian_Err(-54,"保电失败"),
	BaoDianJieChu_Err(-55,"保电解除失败"),
	FenZha_Err(-56,"分闸失败");
	private String desc;
	private int id;
	/**
	 * Both fields are assigned only here and have no setters, so each constant keeps the id and
	 * text it was declared with.
	 */
	private ErrorCode(int id, String desc) {
		this.desc = desc;
		this.id = id;
	}
	public String getDesc(){
		return this.desc;
	}
	public int getId(){
		return this.id;
	}
}
