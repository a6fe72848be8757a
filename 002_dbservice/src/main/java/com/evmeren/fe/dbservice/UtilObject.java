/*
 * Static helpers shared by the service: Java serialization of an object to a byte array and back,
 * and moving a file into another directory by renaming it. SAVE_FILE_PATH and BAK_FILE_PATH are
 * relative, so they resolve against the working directory.
 */
package com.evmeren.fe.dbservice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UtilObject {
	static final Logger log = LoggerFactory.getLogger(UtilObject.class);
	
	public static final String SAVE_FILE_PATH = "save_file";
	public static final String BAK_FILE_PATH = "bak";
	
	/**
	 * 序列化对象
	 */
	public static byte[] objectToBytes(Object object) throws IOException{
		// 构造一个内存字节流，用于存放序列化的数据。
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		// 创建一个ObjectOutputStream用于输出可序列化对象,构造函数的参数为输出序列化对象的流
		ObjectOutputStream out = new ObjectOutputStream(bs);
		out.writeObject(object);
		// 调用writeObject()输出可序列化对象; object只有继承了Serializable接口，才可以被序列化
		out.close();
		// The stream is closed before bs is read so that buffered serialized data is flushed into
		// bs.
		return bs.toByteArray();
	}
	
	/**
	 * 反序列化对象
	 */
    public static Object bytesToObject(byte[] bytes) throws IOException,ClassNotFoundException  {
    	// 读入内存字节流中的数据
    	ByteArrayInputStream bs = new ByteArrayInputStream(bytes);
    	// 创建一个ObjectInputStream用于读取字节信息流,构造函数的参数为读取反序列化对象的流
    	ObjectInputStream in = new ObjectInputStream(bs);
    	// 调用readObject()读取对象信息
    	Object res = in.readObject();
    	in.close();
    	bs.close();
    	return res;
	}
	
	public static boolean move( String srcFile, String destPath) {
		log.debug("s_file:"+srcFile+" d_file:"+destPath);
		File file = new File(srcFile);
		File dir = new File(destPath);
		// Keeps the source's file name inside destPath and returns whether renameTo reported
		// success.
		return file.renameTo(new File(dir, file.getName()));
	}
	
}
