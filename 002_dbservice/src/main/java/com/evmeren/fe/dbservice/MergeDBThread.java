/*
 * Polls every table cache of FrontDBService every 500 ms and hands each non-empty one to a
 * ProcessDataThread on its own pool. executeTable maps a table name to true from submission until
 * that ProcessDataThread's finally sets it back to false. Only this thread sets it to true, so no
 * table gets a second task while one is pending or running.
 */
package com.evmeren.fe.dbservice;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MergeDBThread extends Thread {
	private ConcurrentHashMap<String, Boolean> executeTable = new ConcurrentHashMap<String, Boolean>();
	private DBThreadPoolExecutor threadpool = new DBThreadPoolExecutor();
	private static Logger log = LoggerFactory.getLogger(MergeDBThread.class);
	
	// 为每个非空且未在处理中的表缓存提交处理线程
	private void insertAndMerge()
	{
		try {
			// An exception while walking the caches is printed and ends this round; the remaining
			// caches are looked at on the next round.
			Iterator<TableCache> caches = FrontDBService.getInstance().gTableCacheMap.values().iterator();
			while (caches.hasNext()) {
				TableCache cache = caches.next();
				if (!cache.isCacheEmpty()) {
					if (executeTable.get(cache.getTableName()) == null) {
						executeTable.put(cache.getTableName(), true);
						// ProcessDataThread extends Thread but is only run here as a Runnable on
						// the pool's workers.
						threadpool.execute(new ProcessDataThread(cache, executeTable));
						continue;
					}
				}
				else {
					continue;
				}
					
				// Reached only for a non-empty cache that already has an entry; false means its
				// earlier task has finished.
				boolean flag = executeTable.get(cache.getTableName());
				if (!flag) {
					executeTable.put(cache.getTableName(), true);
					threadpool.execute(new ProcessDataThread(cache, executeTable));
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void run()
	{
		int saveIntv = 500;
		// The loop never ends; an interrupted sleep is logged and the next round starts.
		while (true) {

			insertAndMerge();
			
			try {
				Thread.sleep(saveIntv);
			}
			catch (Exception ex) {
				log.debug("run in mergeDBThread Error #1" + ex.getMessage());
				ex.printStackTrace();
			}
		}
	}
}
