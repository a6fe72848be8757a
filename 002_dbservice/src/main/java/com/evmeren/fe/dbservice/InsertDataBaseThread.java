/*
 * Loads one saved data file for a table and inserts its records through a new TableCache, deleting
 * the file only after a successful insert. fileList is keyed by table name, and every path past
 * the table-name check removes that table's entry whether the insert worked or not. A failed
 * insert or any exception leaves the file on disk.
 */
package com.evmeren.fe.dbservice;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InsertDataBaseThread implements Runnable {

	private static final Logger log = LoggerFactory.getLogger(InsertDataBaseThread.class);

	private TableCache cache = null;
	private String fileName = "";
	private String tableName = "";
	private List<ByteBuffer> dataval;
	private ConcurrentHashMap<String, Boolean> fileList;

	public InsertDataBaseThread(String fileName)
	{
		this.fileName = fileName;
	}

	public InsertDataBaseThread(String fileName, ConcurrentHashMap<String, Boolean> fileList)
	{
		this.fileName = fileName;
		this.fileList = fileList;
	}

	public InsertDataBaseThread(String tablename, String fileName, ConcurrentHashMap<String, Boolean> fileList)
	{
		this.fileName = fileName;
		this.fileList = fileList;
		this.tableName = tablename;
	}

	public void run()
	{
		log.debug("insert file name:" + fileName);
		try {
			// Only the three-argument constructor sets a table name. With the other constructors
			// run returns here, and fileList, which may be null, is not touched.
			if (tableName.length() <= 0) {
				return;
			}
			cache = new TableCache(tableName);
			cache.initCache();
			dataval = ReadDataFile.readDataFile(UtilObject.SAVE_FILE_PATH + "/" + fileName);

			int insertResult = cache.insertDataValue(dataval);

			// A negative result counts as a failed insert, so the file is kept.
			if (insertResult < 0) {
				dataval = null;
				cache.clear();
				fileList.remove(tableName);
				return;
			}
			dataval = null;
			cache.clear();
			cache = null;
		}
		catch (Exception e) {
			e.printStackTrace();
			fileList.remove(tableName);
			return;
		}

		delFile();
	}

	private void delFile()
	{
		File file = new File(UtilObject.SAVE_FILE_PATH + "/" + fileName);
		if (file.exists()) {
			file.delete();
		}

		fileList.remove(tableName);
	}
}
