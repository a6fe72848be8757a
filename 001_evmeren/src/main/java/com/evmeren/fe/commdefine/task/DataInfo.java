/*
 * Serializable type with no fields or behaviour beyond its serialVersionUID.
 */
package com.evmeren.fe.commdefine.task;

import java.io.Serializable;

/**
 * 透明转发的数据项，TransparentF1/F9 的数据列表元素
 */
public class DataInfo implements Serializable {

	private static final long serialVersionUID = 5592816180271643040L;
}
