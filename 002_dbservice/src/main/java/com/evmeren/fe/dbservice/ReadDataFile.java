/*
 * Reads data files written with Java serialization. Each file holds a DataValueInfo header with a
 * count and a table name, followed by that many DataValue objects. readDataFile turns each value's
 * byte array into a direct ByteBuffer ready to read. getTableName reads only the header.
 */
package com.evmeren.fe.dbservice;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * 读取数据文件
 * </p>
 */
public class ReadDataFile
{
	private static Logger log = LoggerFactory.getLogger(ReadDataFile.class);

	/**
	 * Buffers come back in file order. If the file holds fewer objects than the header's count,
	 * readObject throws and the exception propagates.
	 */
	public static List<ByteBuffer> readDataFile(String fileName) throws Exception
	{
		List<ByteBuffer> dataCache = new ArrayList<ByteBuffer>();
		FileInputStream fileStream = new FileInputStream(fileName);
		try
		{
			ObjectInputStream in = new ObjectInputStream(fileStream);
			DataValueInfo info = (DataValueInfo) in.readObject();
			if(info == null)
			{
				return dataCache;
			}
		
			List<DataValue> dataList = new ArrayList<DataValue>();
			for (int i = 0; i < info.getCount(); i++)
			{
				dataList.add((DataValue) in.readObject());
			}
		
			log.debug("data size:" + dataList.size());
			for (int i = 0; i < dataList.size(); i++)
			{
				DataValue dataValue = dataList.get(i);
				// The direct buffer is sized to the exact array. After flip, a 12-byte array gives
				// position 0 and limit 12, so readers start at the first byte.
				ByteBuffer dataBuffer = ByteBuffer.allocateDirect(dataValue.getDataBuffer().length);
				dataBuffer.put(dataValue.getDataBuffer());
				dataBuffer.flip();
			
				dataCache.add(dataBuffer);
			}
			dataList.clear();
		
			return dataCache;
		}
		finally
		{
			// The file is closed on every path: after the last value, on a null header or when a
			// read fails.
			fileStream.close();
		}
	}
	
	
	/**
	 * A null header yields an empty name, which the folder scanner in ReadDataFileThread skips.
	 */
	public static String getTableName(String fileName) throws Exception{
		FileInputStream fileStream = new FileInputStream(fileName);
		try
		{
			ObjectInputStream in = new ObjectInputStream(fileStream);
			DataValueInfo info = (DataValueInfo) in.readObject();
			if(info == null)
			{
				return "";
			}
			return info.getTableName();
		}
		finally
		{
			// The file is closed on every path, also when the header cannot be read.
			fileStream.close();
		}
	}

	/**
	 * Initializes the database service and reads one fixed file by hand; the returned buffers are
	 * discarded.
	 */
	public static void main(String[] args)
	{
		FrontDBService dbsrv = FrontDBService.getInstance();
		dbsrv.init();
		try
		{
			readDataFile("1264744987890_TMP_MP_DAY_DEMAND.dat") ;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
