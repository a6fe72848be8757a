/*
 * Copies terminal online/offline history records from the shared FrontDBService queue into
 * A_TMNL_ONLINE_INFO on a polling thread. run checks the queue every 10 seconds and calls
 * executeSQL when it is not empty. executeSQL opens one connection, inserts records one statement
 * each until the queue returns null, then commits once and closes the connection.
 */
package com.evmeren.fe.dbservice;

import com.evmeren.ami.database.map.log.LHisOnLineMsg;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @title: 在线状态历史表
 */
public class ProcessHisOnOffLineReportThread extends Thread {
	private FrontDBService fdb = FrontDBService.getInstance();
	private static Logger log = LoggerFactory.getLogger(ProcessHisOnOffLineReportThread.class);
    
	private String onOffLineSqlString = "INSERT INTO A_TMNL_ONLINE_INFO " +
			"(TMNL_ASSET_NO,TERMINAL_ADDR,COMM_MODE,TMNL_IP,SIM_NO,IS_ONLINE,ONOFF_TIME,GATE_IP,GATE_PORT,RECEIVE_TIME) VALUES (?,?,?,?,?,?,?,?,?,?)";
	
	@Override
	public void run() {
		// The thread sleeps 10 seconds after each pass as well as on an empty queue, so a new
		// record can wait up to about that long; interrupts are only printed.
		while (true) {
			if (fdb.isOnOffLineSQLEmpty() == true) {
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
		PreparedStatement stmt = null;		
		
		try {
			conn = fdb.getConn();
		} catch (SQLException ex) {
			log.error("executeSQL in ProcessHisOnOffLineReportThread Error #1" + ex.getMessage());
			ex.printStackTrace();
			return;
		}		
		// With no connection nothing is taken from the queue in this pass.
		if (conn == null) {
			return;
		}
		
		try {
			while (conn != null) {
				LHisOnLineMsg hisLog = null;
				try {
					stmt = conn.prepareStatement(onOffLineSqlString);
					
					hisLog = fdb.getHisOnOffLineMsgLog();
					
					if (hisLog == null) {
						break;
					}					
					
					// Parameters follow the column list order, from TMNL_ASSET_NO through
					// RECEIVE_TIME. IS_ONLINE and GATE_PORT are bound as short values, and both
					// times are turned from their millisecond values into JDBC Timestamps.
					stmt.setString(1, hisLog.getTmnlAssertNo());
					stmt.setString(2, hisLog.getTmnlAdd());
					stmt.setString(3, hisLog.getCommMode());					
					stmt.setString(4, hisLog.getTmnlIp());
					stmt.setString(5, hisLog.getSimNo());
					stmt.setShort(6, hisLog.getIsOnLine());
					stmt.setTimestamp(7, new Timestamp(hisLog.getOnOffLineTime().getTime()));
					stmt.setString(8, hisLog.getGateIp());
					stmt.setShort(9, hisLog.getGatePortNo());
					stmt.setTimestamp(10, new Timestamp(hisLog.getRecordTime().getTime()));					
					
					stmt.execute();
				} catch (SQLException ex) {
					// 出错时记录日志，继续处理下一条
					log.error("executeSQL in ProcessHisOnOffLineReportThread Error #2" + ex.getMessage());
					ex.printStackTrace();
					// With no record taken, the statement could not be prepared: the pass ends.
					if (hisLog == null) {
						break;
					}
				} finally {
					try {
						if (stmt != null) {
							stmt.close();
						}
					} catch (SQLException ex) {
						log.error("executeSQL in ProcessHisOnOffLineReportThread Error #3" + ex.getMessage());
						ex.printStackTrace();
					}
				}
			}			
		} finally {
			try {
				// The statement was already closed in the inner finally; JDBC makes a second close
				// a no-op.
				if (stmt != null) {
					stmt.close();
				}
				if (conn != null) {
					try {
						conn.commit();
					} finally {
						conn.close();
					}
				}
			} catch (SQLException ex) {
				log.error("executeSQL in ProcessHisOnOffLineReportThread Error #4" + ex.getMessage());
				ex.printStackTrace();
			}
		}		
	}
}
