/*
 * Adds only its own serialVersionUID; every field and accessor comes from LDownCommMsgLog.
 */
package com.evmeren.ami.database.map.log;

/**
 * 上行通信报文日志，列与下行日志相同
 */
public class LUpCommMsgLog extends LDownCommMsgLog {

	private static final long serialVersionUID = -2585318006349021776L;
}
