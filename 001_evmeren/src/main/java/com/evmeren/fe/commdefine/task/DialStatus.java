package com.evmeren.fe.commdefine.task;

import java.io.Serializable;

/**
 * 拨号状态
 * 
 *
 */
public enum DialStatus implements Serializable {
	/**
	 * Declaration order fixes each constant's ordinal(), so reordering changes those values.
	 */
	DEF,//无
	LINK,//已连接终端
	OFF,//拨号超时
	CONNECTTING,//连接中
	HANGUPPING,//挂机中
	HANGUPERROR,//挂机错误
	CONNECTERROR;//连接错误，拨号一切正常，但是连接终端的是超时错误
}
