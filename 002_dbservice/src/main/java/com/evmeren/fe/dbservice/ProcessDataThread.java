/*
 * Drains one table cache, stores the records in batches and then marks the table free in the
 * shared executeTable map, which MergeDBThread checks before submitting work. Full batches always
 * go to a file through WriteDataFile. The final partial batch goes to a file or straight into the
 * database, depending on DBConn.isWriteFlag.
 */
package com.evmeren.fe.dbservice;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// 数据处理的同时入库(或存文件)的线程
public class ProcessDataThread extends Thread {

	private TableCache cache;
	private ConcurrentHashMap<String, Boolean> executeTable;
	private static Logger log = LoggerFactory.getLogger(ProcessDataThread.class);

	public ProcessDataThread(TableCache cache, ConcurrentHashMap<String, Boolean> executeTable)
	{
		this.cache = cache;
		this.executeTable = executeTable;
	}

	public void run()
	{
		List<ByteBuffer> bufferList = new ArrayList<ByteBuffer>();
		try {
			ByteBuffer dataBuffer = null;
			int count = 0;
			
			while (true) {
				dataBuffer = cache.getCache();
				
				// 缓存数据遍历完毕
				if (dataBuffer == null) {
					// 退出前剩余数据
					if (bufferList.size() > 0) {
						log.debug(cache.getTableName() + " Data Size:" + bufferList.size());

                        // Only this last batch follows the write flag; when the flag is off, the
                        // records go into the database through the cache's own insert.
                        if (DBConn.isWriteFlag())
							WriteDataFile.writeDataCache(cache.getTableName(), bufferList);
						else
							cache.insertDataValue(bufferList);
						
						bufferList.clear();
					}
					bufferList = null;
					break;
				}
				
				bufferList.add(dataBuffer);
				
				// 缓存条数超过上限时写文件
				count++;
				// count only exceeds fileDataNum after fileDataNum + 1 records, so with
				// fileDataNum 100 each file gets 101 records, and with 0 every record is written
				// on its own.
				if (count > DBConn.getFileDataNum()) {
					log.debug(cache.getTableName() + " Data Size:" + bufferList.size());

					WriteDataFile.writeDataCache(cache.getTableName(), bufferList);
					bufferList.clear();
					count = 0;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// Buffers taken from the cache and not stored go back to it for the next pass.
			for (ByteBuffer buffer : bufferList) {
				cache.insertCache(buffer);
			}
		}
		finally {
			// Runs on every exit, so MergeDBThread can submit this table again on its next round.
			executeTable.put(cache.getTableName(), false);
		}
	}
}
