/*
 * A background thread that writes queued uplink communication log records into L_UP_COMM_MSG_LOG,
 * checking the queue and then sleeping 10 seconds. executeSQL opens one connection and takes
 * records from getExecUpSQL until it returns null, inserting one row per record. It commits once
 * at the end of the pass and closes the connection.
 */
package com.evmeren.fe.dbservice;

import com.evmeren.ami.database.map.log.LUpCommMsgLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessUpReportThread extends Thread
{
	private FrontDBService fdb = FrontDBService.getInstance();
	private static Logger log = LoggerFactory.getLogger(ProcessUpReportThread.class);
	
	/**
	 * Nine placeholders, bound in column order in executeSQL.
	 */
	private String upSqlString = "INSERT INTO L_UP_COMM_MSG_LOG (TERMINAL_ADDR,TMNL_CODE,CTRL_CODE,FROM_ADDR,TO_ADDR," +
			"COMM_TYPE,COMM_TIME,MSG_LEN,MESSAGE) " + "VALUES (?,?,?,?,?,?,?,?,?)";
	
	public ProcessUpReportThread()
	{
		super();
	}
	
	@Override
	public void run()
	{
		// Both branches sleep 10 seconds, so the continue only skips the else branch. An interrupt
		// is printed and ignored.
		while(true)
		{
			if(fdb.isUPSQLEmpty())
			{
				try
				{
					Thread.sleep(10000);
				}
				catch (InterruptedException e)
				{

					e.printStackTrace();
				}

				continue;
			}
			else
			{
				this.executeSQL();
				try
				{
					Thread.sleep(10000);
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
		
		if (conn == null)
			return;
		
		while (true)
		{
			LUpCommMsgLog uplog = null;
			String reportMessage = null;
			try
			{
				if (conn != null)
				{
					// A new statement is prepared before each record is taken. When the queue
					// turns out to be empty, that statement is closed unused by the finally block.
					stmt = conn.prepareStatement(upSqlString);
					uplog = fdb.getExecUpSQL();
					if(uplog == null)
					{
						break;
					}
					stmt.setString(1,uplog.getTerminalAddr());
					stmt.setString(2,uplog.getTmnlCode());
					stmt.setString(3,uplog.getCtrlCode());
					stmt.setString(4,uplog.getFromAddr());
					stmt.setString(5,uplog.getToAddr());
					stmt.setString(6,uplog.getCommType());
					stmt.setTimestamp(7, new java.sql.Timestamp(uplog.getCommTime().getTime()));
					stmt.setShort(8,uplog.getMsgLen());
					
		    		reportMessage = uplog.getMessage();
		    		// Messages over 4000 characters are cut to their first 3998; for example, a
		    		// 5000-character message is stored as 3998 characters.
		    		if(uplog.getMessage().length() > 4000)
		    		{
		    			reportMessage = uplog.getMessage().substring(0,3998);
		    		}
					
					stmt.setString(9, reportMessage);
					
					stmt.execute();
				}
				else
				{
					break;
				}
			}
			catch (SQLException ex)
			{
				// With no record taken, the statement could not be prepared: the pass ends.
				if (uplog == null)
				{
					log.error("executeSQL in DBThread Error #2" + ex.getMessage());
					ex.printStackTrace();
					break;
				}
				// The failed record is logged with its length and full text, then dropped, and the
				// loop continues.
				log.error("executeSQL in DBThread Error #2 : len:" +
						uplog.getMessage().length() +
						" content:" + uplog.getMessage() + ex.getMessage());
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
				stmt.close();
			}
			if(conn != null)
			{
				try
				{
					// One commit for all rows written in this pass; the finally closes the
					// connection even if the commit fails.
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
