/*
 * A background thread that moves queued terminal traffic records from FrontDBService into table
 * A_TMNL_FLOW_D, checking the queue and then sleeping 60 seconds. In each pass, executeSQL opens
 * one connection and takes records until getTmnlFlowD returns null. For each record it looks for a
 * row with the same terminal address, flow date and comm mode. If one exists, the new up and down
 * flow are added to the stored totals; otherwise a full row is inserted. The pass commits once at
 * the end and closes the connection.
 */
package com.evmeren.fe.dbservice;

import com.evmeren.ami.database.map.basicdata.ATmnlFlowD;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessTmnlFlowThread extends Thread
{
	private FrontDBService fdb = FrontDBService.getInstance();
	private static Logger log = LoggerFactory.getLogger(ProcessTmnlFlowThread.class);
	
	/**
	 * The 14 placeholders follow the column list, and the insert branch of executeSQL binds them
	 * in that order.
	 */
	private String insertSqlString = "INSERT INTO A_TMNL_FLOW_D (ORG_NO,TMNL_ASSET_NO,TERMINAL_ADDR,FLOW_DATE,COMM_MODE,DOWN_FLOW,DOWN_MSG," +
			"UP_FLOW,UP_MSG,IP_ADDR,SIM_NO,SMS_APP_NO,HAVING_TASK,UP_MSG_TIME) " +
			"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	private String selectSqlString = "select UP_FLOW,DOWN_FLOW from A_TMNL_FLOW_D where TERMINAL_ADDR=? and FLOW_DATE=? and COMM_MODE=?";
	/**
	 * Only the flow totals and the last upload time change; org, message counts, IP, SIM and task
	 * columns keep their first inserted values.
	 */
	private String updateSqlString = "update  A_TMNL_FLOW_D set UP_FLOW=?,DOWN_FLOW=?,UP_MSG_TIME=? where TERMINAL_ADDR=? and FLOW_DATE=? and COMM_MODE=?";

	public ProcessTmnlFlowThread()
	{
		super();
	}

	@Override
	public void run()
	{
		// The loop has no exit. An interrupt during the sleep is only printed, and the next check
		// follows.
		while(true)
		{
			if(fdb.isFlowDEmpty())
			{
				try
				{
					Thread.sleep(60000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}				
			}
			else
			{
				this.executeSQL();
				try
				{
					Thread.sleep(60000);
				}
				catch (InterruptedException e)
				{

					e.printStackTrace();
				}
				
			}
		}
	}
			
	private void executeSQL()
	{
		Connection conn = null;
		PreparedStatement stmt = null;
		try
		{
			conn = fdb.getConn();
		}
		catch (SQLException ex)
		{
			log.error("executeSQL in DBThread Error #1" + ex.getMessage());
			ex.printStackTrace();
			return;
		}
		
		// With no connection the queued records are left in place for the next pass.
		if (conn == null)
			return;
		
		while (true)
		{
			try
			{
				if (conn != null)
				{
					ATmnlFlowD flowd = fdb.getTmnlFlowD();
					if(flowd==null)
					{
						break;
					}

					boolean rowExists = false;
					
					// The lookup key is the three fields of the record's id, so the flow date is
					// matched as a full timestamp.
					stmt = conn.prepareStatement(selectSqlString);
					stmt.setString(1,flowd.getId().getTerminalAddr());
					stmt.setTimestamp(2, new java.sql.Timestamp(flowd.getId().getFlowDate().getTime()));
					stmt.setString(3,flowd.getId().getCommMode());
					
					int up_flow = 0;
					int down_flow = 0;

					ResultSet rs = stmt.executeQuery();
					if(rs.next())
					{
						// Example: stored up 300 and down 200, record up 50 and down 20; the
						// update writes 350 and 220.
						up_flow =rs.getInt(1);
						down_flow =rs.getInt(2);
						rowExists = true;
					}
					if (rs != null)
					{
						rs.close();
					}
					// The select statement is closed here because the same variable is then
					// reassigned to the update or insert statement.
					if(stmt!=null)
					{
						stmt.close();
					}					

					if(rowExists)  //需要更新
					{
						stmt = conn.prepareStatement(updateSqlString);
						stmt.setInt(1,flowd.getUpFlow()+up_flow);
						stmt.setInt(2,flowd.getDownFlow()+down_flow);
						stmt.setTimestamp(3, new java.sql.Timestamp(flowd.getUpMsgTime().getTime()));
						stmt.setString(4,flowd.getId().getTerminalAddr());
						stmt.setTimestamp(5, new java.sql.Timestamp(flowd.getId().getFlowDate().getTime()));
						stmt.setString(6,flowd.getId().getCommMode());
					}
					else
					{
						stmt = conn.prepareStatement(insertSqlString);
						stmt.setString(1,flowd.getOrgNo());
						stmt.setString(2,flowd.getTmnlAssetNo());
						stmt.setString(3,flowd.getId().getTerminalAddr());
						stmt.setTimestamp(4, new java.sql.Timestamp(flowd.getId().getFlowDate().getTime()));
						stmt.setString(5,flowd.getId().getCommMode());	
						stmt.setInt(6, flowd.getDownFlow());
						stmt.setInt(7, flowd.getDownMsg());
						stmt.setInt(8, flowd.getUpFlow());
						stmt.setInt(9, flowd.getUpMsg());
						stmt.setString(10, flowd.getIpAddr());		
						stmt.setString(11, flowd.getSimNo());
						stmt.setString(12,flowd.getSmsAppNo());
						stmt.setBoolean(13,flowd.getHavingTask());
						stmt.setTimestamp(14, new java.sql.Timestamp(flowd.getUpMsgTime().getTime()));
					}
					
					stmt.execute();
				}
				else
				{
					break;
				}
			}
			catch (Exception ex)
			{
				// The record was already taken from the queue, so a failure logs it and drops it;
				// the loop goes on with the next record.
				log.error("executeSQL in DBThread Error #2" + ex.getMessage());
				ex.printStackTrace();
			}
			finally
			{
				try
				{
					if (stmt != null)
					{
						stmt.close();
					}

				}
				catch (SQLException ex)
				{
					log.error("executeSQL in DBThread Error #3" + ex.getMessage());
					ex.printStackTrace();
				}
			}
		}
		
		try
		{
			if (stmt != null)
			{
				// The statement was already closed in the finally block, and closing a closed JDBC
				// statement has no effect.
				stmt.close();
			}
			if(conn != null)
			{
				try
				{
					// One commit covers every insert and update of the pass; if it throws, the
					// finally still closes the connection and the error is logged as #4.
					conn.commit();
				}
				finally
				{
					conn.close();
				}
			}
		}
		catch (SQLException ex)
		{
			log.error("executeSQL in DBThread Error #4" + ex.getMessage());
			ex.printStackTrace();
		}
	}
}
