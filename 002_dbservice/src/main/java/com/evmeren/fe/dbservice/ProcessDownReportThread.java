/*
 * Moves queued down-communication message records from the shared FrontDBService into
 * L_DOWN_COMM_MSG_LOG on a polling thread. run checks the queue every 10 seconds and, when records
 * wait, calls executeSQL. executeSQL takes one connection, inserts records one at a time until the
 * queue returns null, then commits and closes.
 */
package com.evmeren.fe.dbservice;

import com.evmeren.ami.database.map.log.LDownCommMsgLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessDownReportThread extends Thread {
	
	private FrontDBService fdb = FrontDBService.getInstance();
	private static Logger log = LoggerFactory.getLogger(ProcessDownReportThread.class);
    
	private String downSqlString = "INSERT INTO L_DOWN_COMM_MSG_LOG " +
	"(TERMINAL_ADDR,TMNL_CODE,CTRL_CODE,FROM_ADDR,TO_ADDR,COMM_TYPE,COMM_TIME,MSG_LEN,MESSAGE) VALUES (?,?,?,?,?,?,?,?,?)";
	
	@Override
	public void run() {
		// Runs for the life of the process: an interrupt during a sleep is only printed, and the
		// loop goes on.
		while (true) {
			if (fdb.isDownSQLEmpty() == true) {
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
		// On a failed or null connection the method returns before taking any record from the
		// queue.
		Connection conn = null;
		PreparedStatement stmt = null;		
		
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
		
		try {
			while (conn != null) {
				LDownCommMsgLog downlog = null;
				try {
					// A new statement is prepared for each record, even for the last try that
					// finds the queue empty; the finally below closes each one.
					stmt = conn.prepareStatement(downSqlString);
					
					downlog = fdb.getExecDownSQL();
					
					if (downlog == null) {
						break;
					}					
					
					stmt.setString(1, downlog.getTerminalAddr());			    
					stmt.setString(2, downlog.getTmnlCode());
					stmt.setString(3, downlog.getCtrlCode());					
					stmt.setString(4, downlog.getFromAddr());
					stmt.setString(5, downlog.getToAddr());
					stmt.setString(6, downlog.getCommType());
					stmt.setTimestamp(7, new Timestamp(downlog.getCommTime().getTime()));
					stmt.setShort(8, downlog.getMsgLen());
					stmt.setString(9, downlog.getMessage());
					
					stmt.execute();
				} catch (SQLException ex) {
					// 出错时记录日志，继续处理下一条
					log.error("executeSQL in DBThread Error #2" + ex.getMessage());
					ex.printStackTrace();
					// With no record taken, the statement could not be prepared: the pass ends.
					if (downlog == null) {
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
						// One commit covers the whole pass, including when the loop left by an
						// exception; the inner finally closes the connection even if commit
						// throws.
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
