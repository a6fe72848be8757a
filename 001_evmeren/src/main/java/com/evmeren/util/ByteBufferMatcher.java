/*
 * Declares byte-sequence searches over a ByteBuffer that report match start positions without
 * moving its position.
 */
package com.evmeren.util;

import java.nio.ByteBuffer;
import java.util.List;

public interface ByteBufferMatcher {
	/**
	 * 匹配出第一个，并返回匹配的起始位置.不改变buffer位置
	 */
	int matchFirst(ByteBuffer buffer);
	/**
	 * 匹配所有未重复出现序列，并按顺序返回匹配的起始位置.<br>
	 * 不改变buffer位置
	 */
	List<Integer> matchAll(ByteBuffer buffer);
}
