/*
 * Runs raw SQL text queued in the shared FrontDBService, polling every 10 seconds. Each executeSQL
 * pass takes one connection and creates a plain Statement for each queued string, then executes
 * it. When the queue returns null, the pass commits and closes the connection.
 */
package com.evmeren.fe.dbservice;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessSQLThread extends Thread {
	private FrontDBService fdb = FrontDBService.getInstance();
	private static Logger log = LoggerFactory.getLogger(ProcessSQLThread.class);
	
	@Override
	public void run() {
		while (true) {
			if (fdb.isExecSQLEmpty() == true) {
				// 等10秒
				try {
					Thread.sleep(10000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				continue;
			}
			executeSQL();
			
			try {
				Thread.sleep(10000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void executeSQL() {
		Connection conn = null;
		Statement stmt = null;
		
		try {
			conn = fdb.getConn();
		} catch (SQLException ex) {
			log.error("executeSQL in DBThread Error #1" + ex.getMessage());
			ex.printStackTrace();
			return;
		}		
		if (conn == null) {
			return;
		}
		
		String sql = "";
		try {
			while (conn != null) {
				// Reset each round so the error log shows null when createStatement failed before
				// a string was taken.
				sql = null;
				try {
					stmt = conn.createStatement();
					
					sql = fdb.getExecSQL();
					if (sql == null) {
						break;
					}
					
					// A failing statement is logged with its SQL text, and the loop goes on to the
					// next string; this code does not queue it again.
					stmt.execute(sql);
				} catch (SQLException ex) {
					// 出错时记录日志，继续处理下一条
					log.error("executeSQL in DBThread Error #2 SQL:" + sql + ex.getMessage());
					ex.printStackTrace();
					// With no statement taken, none could be created: the pass ends.
					if (sql == null) {
						break;
					}
				} finally {
					try {
						if (stmt != null) {
							stmt.close();
						}
					} catch (SQLException ex) {
						log.error("executeSQL in DBThread Error #3" + ex.getMessage());
						ex.printStackTrace();
					}
				}
			}			
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (conn != null) {
					try {
						// Commit runs once for the pass, and the inner finally closes the
						// connection even if the commit throws.
						conn.commit();
					} finally {
						conn.close();
					}
				}
			} catch (SQLException ex) {
				log.error("executeSQL in DBThread Error #4" + ex.getMessage());
				ex.printStackTrace();
			}
		}		
	}
	
}
