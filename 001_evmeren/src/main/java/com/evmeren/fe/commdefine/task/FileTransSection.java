/*
 * Holds one piece of a transferred file. Its byte array and its length are set separately, and the
 * length is never checked against the array.
 */
package com.evmeren.fe.commdefine.task;

import java.io.Serializable;

public class FileTransSection implements Serializable{
	
	/**
	 * 文件段内容
	 */
	private byte[] bytes;
	
	/**
	 * 段长度
	 */
	private int len;
	
	
	public byte[] getBytes() {
		return bytes;
	}

	public int getLen() {
		return len;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public void setLen(int len) {
		this.len = len;
	}


}
