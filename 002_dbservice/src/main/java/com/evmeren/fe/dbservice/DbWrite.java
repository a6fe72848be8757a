/*
 * Writes error and hint messages to log files named by the current day. writeLog builds a day
 * number from the clock and appends one timestamped line to the file named by the given prefix
 * plus that number. It then appends the exception's stack trace to the same file, and also to a
 * file named only by the day number in the working directory. getInstance hands out one shared
 * object, created on the first call.
 */
package com.evmeren.fe.dbservice;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;

public class DbWrite {
	
	private static DbWrite dbWrite = null;
	
	/**
	 * 单例对象。
	 * @return DbWrite， 提供打印错误信息等函数。
	 */
	public static DbWrite getInstance()
	{
		if (dbWrite == null) {
			dbWrite = new DbWrite();
		}
		return dbWrite;
	}
    
    /**
     * Date.getYear counts years from 1900 and getMonth from 0, so the result is (year - 1900) *
     * 10000 + month * 100 + day. That gives one value per calendar day, which changes the log file
     * name each day.
     */
    private long getTimeInt()
    {
        Date m_date = new Date(System.currentTimeMillis());
        int year = m_date.getYear();
        int month = m_date.getMonth()+1;
        int date = m_date.getDate();
        long datetime = year*10000+month*100+date;
        return datetime;
    }
	
    /**
     * Zero or below, and anything above the fixed upper bound, return marker text instead of a
     * date. Fields are not zero-padded, and the month gets one added because Calendar months start
     * at 0, so 5 seconds and 7 ms end as ":5 [7]".
     */
    private String getFullTimeStr(long time)
    {
        try{
        	 if(time <=0) return "<0";
        	 Calendar cld = Calendar.getInstance();
             if(time > 9999900000000l) return ">9999900000000l";        	
        	 cld.setTimeInMillis(time);
        	 return "  " + cld.get(Calendar.YEAR) + "-" + (cld.get(Calendar.MONTH)+1) + "-" + cld.get(Calendar.DAY_OF_MONTH) + " " +
        	 cld.get(Calendar.HOUR_OF_DAY) + ":" +cld.get(Calendar.MINUTE) + ":" + cld.get(Calendar.SECOND) +" [" +
             cld.get(Calendar.MILLISECOND) + "]";
        }
        catch(Exception e)
        {
        	return " getFullTimeStr in ShareGlobalObj Error #1";
        }        
    }

    /**
     * A value of 0 sends output to System.out; any other value appends to a file named value.log.
     * A failure to open that file prints the error and returns null.
     */
    private DataOutputStream getDebugStream(long tValue)
    {
        if(tValue == 0)
        {
            return new DataOutputStream(System.out);
        }
        try{
        	String filename = tValue + ".log";
        	
        	FileOutputStream fs = new FileOutputStream(filename, true);
        	return new DataOutputStream(fs);
        }
        catch(Exception ioe)
        {
        	ioe.printStackTrace();
        	System.out.println("log error");
        	return null;
        }
    }
    
    private void writeException(String filename, Exception exception)
    {
    	if(exception == null)
    	{
    		return ;
    	}
        DataOutputStream ds = null;
        try{
        	  FileOutputStream fs = new FileOutputStream(filename, true);
        	  ds = new DataOutputStream(fs);
        }
        catch(Exception ioe)
        {
        	ioe.printStackTrace();
        	System.out.println("writeException log error");
        	return ;
        }
        exception.printStackTrace(new PrintStream(ds));
        closeDebugStream(ds);
    }

    /**
     * Any failure on close, including a null stream, is caught and printed, so callers can pass
     * the result of getDebugStream without checking it.
     */
    public static void closeDebugStream(DataOutputStream ds)
    {
      try{
        ds.close();
      }
      catch(Exception ioe)
      {
        ioe.printStackTrace();
        System.out.println("log error");
      }
    }
    
    /**
     * The return value is 1 on every path; file errors are printed and never reach the caller.
     */
    public int writeLog(String m_filename, String hintstring, Exception exception)
    {
        long m_TimeInt = getTimeInt();
        try{
          String filename = m_filename + new Long(m_TimeInt).toString()+".log";
          File m_exfile = new File(filename);
          if(m_exfile.exists() == false)
          {
              m_exfile.createNewFile();
          }
          FileWriter fw = new FileWriter(m_exfile, true);
          PrintWriter pw = new PrintWriter(fw);
          if(exception == null)
          {
        	  pw.println(getFullTimeStr(System.currentTimeMillis()) + "  " + hintstring);
          }
          else
          {
        	  pw.println(getFullTimeStr(System.currentTimeMillis()) + "  " + hintstring + exception.toString());
          }
          fw.close();
          pw.close();
          writeException(filename, exception);
        }
        catch(Exception ioe)
        {
        	ioe.printStackTrace();
          System.out.println("log error");
        }
        
        // The stack trace is written here a second time, to the file named only by the day number.
        if(exception != null){
        	DataOutputStream ds = getDebugStream(m_TimeInt);
    		if(ds != null){			
    			exception.printStackTrace(new PrintStream(ds));
        	}
        	closeDebugStream(ds);	
        }
        
        return 1;
    }    
}
