/*
 * A polling thread that scans a data folder every 5 seconds and hands files to
 * InsertDataBaseThread jobs in a DBThreadPoolExecutor. Each file's header is read to get its table
 * name. The executeFile map, shared with every job, allows at most one running job per table and
 * limits how many tables may be tracked at once.
 */
package com.evmeren.fe.dbservice;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * 读取数据文件缓存的线程类
 * </p>
 */
public class ReadDataFileThread extends Thread
{	
	private static final Logger log = LoggerFactory.getLogger(ReadDataFileThread.class);
	/**
	 * The folder is the process working directory joined with UtilObject.SAVE_FILE_PATH.
	 */
	public static final String BasePath = System.getProperty("user.dir") + File.separator + UtilObject.SAVE_FILE_PATH;
	private DBThreadPoolExecutor threadpool = new DBThreadPoolExecutor();
	
	/**
	 * Each key is a table name. A table is dispatched when it has no entry or its entry is FALSE,
	 * and it is marked TRUE before the job is queued.
	 */
	private ConcurrentHashMap<String,Boolean> executeFile = new ConcurrentHashMap<String,Boolean>(); //正在执行的表
	
	@Override
	public void run()
	{
		while (true)
		{
			getFileDirectoryList();

			try
			{
				Thread.sleep(5000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Scans the folder once; run() calls it every 5 seconds. A file is dispatched only when its
	 * header names a table and DBConn.isWriteFlag() is false.
	 */
	private void getFileDirectoryList()
	{
		File dataFile = null;
		String fileName = null;
		try
		{
			File f = new File(BasePath);
			if (f.isDirectory())
			{
				// Any exception while reading a file header ends the rest of this scan, and the
				// remaining files wait for the next pass.
				File[] flist = f.listFiles();
			
		        for (int i = 0; i < flist.length ; i++)
		        {
		        	dataFile = flist[i];
		        	fileName = dataFile.getName();
		            //读文件头，获取表名
		            String tableName = ReadDataFile.getTableName(BasePath + File.separator + fileName);
		        	if(tableName.length()>0 && !DBConn.isWriteFlag())
		        	{
		        		//插入数据文件到数据库
						//同一个表只能同时存在一个线程操作
						//当没有同样表的线程在执行时才开启线程
		        		if(executeFile.size()>10)
		        		{
		        			log.debug("Executing File num > 10 ,waiting! ");
		        		}
		        		else
		        		{
			        		if(executeFile.get(tableName)==null)
			        		{
			        			// The entry is marked before submission, so if a.dat and b.dat
			        			// both name table X, only a.dat is dispatched in this pass.
			        			executeFile.put(tableName,Boolean.TRUE);
			        			threadpool.execute(new InsertDataBaseThread(tableName,fileName,executeFile));
			        			log.debug(fileName);
			        		}
			        		else if(executeFile.get(tableName)==false)
			        		{
			        			executeFile.put(tableName,Boolean.TRUE);
			        			threadpool.execute(new InsertDataBaseThread(tableName,fileName,executeFile));
			        			log.debug(fileName);		        			
			        		}
		        		}
		        	}
		        }
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void main(String[] args)
	{
		// Initializes the database service and starts the scanner, for running it on its own.
		FrontDBService dbsrv = FrontDBService.getInstance();
		dbsrv.init();
		ReadDataFileThread thread = new ReadDataFileThread();
		thread.start();
	}
}
