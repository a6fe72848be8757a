/*
 * Writes station task status records from the shared FrontDBService queue into A_STATION_TASK_STAT
 * on a polling thread. run sleeps 10 seconds between checks and, when the queue is not empty,
 * calls executeSQL. executeSQL opens one connection and inserts records one prepared statement at
 * a time until the queue returns null, then commits and closes. Long task content is shortened
 * before it is bound.
 */
package com.evmeren.fe.dbservice;

import com.evmeren.ami.database.map.basicdata.AStationTaskStat;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessStationTaskThread extends Thread {
	
	private FrontDBService fdb = FrontDBService.getInstance();
	private static Logger log = LoggerFactory.getLogger(ProcessStationTaskThread.class);
    
	private String taskSqlString = "INSERT INTO A_STATION_TASK_STAT " +
			"(TMNL_ASSET_NO,TASK_ID,TASK_TYPE,PROTOCOL_CODE,COLL_MODE,FUNC_NO,CREATE_TIME,FINISH_TIME,TASK_FLAG,TASK_CONTENT,ERROR_CODE) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
	
	@Override
	public void run() {
		while (true) {
			if (fdb.isTaskListEmpty() == true) {
				// 等10秒
				try {
					Thread.sleep(10000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}				
				continue;
			}
			// After a pass the thread sleeps another 10 seconds, so records queued meanwhile wait
			// for the next pass.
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
			log.error("executeSQL in ProcessStationTaskThread Error #1" + ex.getMessage());
			ex.printStackTrace();
			return;
		}		
		// Without a connection the method returns before any record is taken.
		if (conn == null) {
			return;
		}
		
		try {
			while (conn != null) {
				AStationTaskStat taskstat = null;
				try {
					stmt = conn.prepareStatement(taskSqlString);					

					taskstat = fdb.getTaskSQL();
					
					if (taskstat == null) {
						break;
					}				
					
					String content = null;
					stmt.setString(1, taskstat.getTmnlAssetNo());			    
					stmt.setLong(2, taskstat.getTaskId());
					stmt.setShort(3, taskstat.getTaskType());					
					stmt.setString(4, taskstat.getProtocolCode());
					stmt.setString(5, taskstat.getCollMode());
					// FUNC_NO, the sixth column, takes the record's data type value.
					stmt.setShort(6, taskstat.getDataType());
					stmt.setTimestamp(7, new Timestamp(taskstat.getCreateTime().getTime()));
					stmt.setTimestamp(8, new Timestamp(taskstat.getFinishTime().getTime()));
					stmt.setShort(9, taskstat.getTaskFlag());
					
					//content超过200个字符时截断
					content = taskstat.getTaskContent();
					// Example: 250 characters become the first 200 plus nine dots, 209 in all;
					// exactly 200 is stored unchanged.
					if (content.length() > 200)
					{
						content = taskstat.getTaskContent().substring(0, 200) + ".........";
					}
					stmt.setString(10, content);					
					stmt.setShort(11, taskstat.getErrorCode());
					
					stmt.execute();
				} catch (SQLException ex) {
					// 出错时记录日志，继续处理下一条
					log.error("executeSQL in ProcessStationTaskThread Error #2" + ex.getMessage());
					ex.printStackTrace();
					// With no record taken, the statement could not be prepared: the pass ends.
					if (taskstat == null) {
						break;
					}
				} finally {
					try {
						if (stmt != null) {
							stmt.close();
						}
					} catch (SQLException ex) {
						log.error("executeSQL in ProcessStationTaskThread Error #3" + ex.getMessage());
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
						// One commit covers all inserts of the pass, including after an exception
						// ended the loop; the inner finally still closes the connection if commit
						// throws.
						conn.commit();
					} finally {
						conn.close();
					}
				}
			} catch (SQLException ex) {
				log.error("executeSQL in ProcessStationTaskThread Error #4" + ex.getMessage());
				ex.printStackTrace();
			}
		}		
	}
}
