package com.evmeren.fe.dbservice;

import com.evmeren.fe.commdefine.task.DbData;

/**
 * Drains queued terminal events into the event table, polling every 10 seconds.
 */
public class ProcessEventThread extends Thread {
	private FrontDBService fdb = FrontDBService.getInstance();

	@Override
	public void run() {
		while (true) {
			DbData event = fdb.getEventData();
			while (event != null) {
				fdb.saveTerminalData(event);
				event = fdb.getEventData();
			}
			// 等10秒
			try {
				Thread.sleep(10000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
