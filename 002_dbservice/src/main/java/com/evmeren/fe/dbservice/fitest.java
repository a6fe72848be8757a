/*
 * Test driver that initialises FrontDBService and submits five sample DbData records, each through
 * its own insert call. The timer logic makes a single pass. Timer goes from -1 to 0, which is
 * below insertTotalTimes of 1, so the insert branch runs and main returns without printing the
 * elapsed time.
 */
package com.evmeren.fe.dbservice;

import com.evmeren.fe.commdefine.task.DataCode;
import com.evmeren.fe.commdefine.task.DbData;

import java.util.ArrayList;
import java.util.Calendar;

public class fitest
{
	private FrontDBService fdb = FrontDBService.getInstance();

	/**
	 * 向入库服务插入测试数据
	 */
	public static void main(String[] args) throws InterruptedException
	{
		long nNow = System.currentTimeMillis();
		FrontDBService fdb = FrontDBService.getInstance();
		fdb.init();
		
		int timer = -1;
		int insertIntv = 10;
		int insertCount = 5;
		int insertTotalTimes = 1;
		timer++;
		try{
			Thread.sleep(insertIntv);
		}catch(Exception e)
		{}
		
		if (timer == insertTotalTimes)
		{
			System.err.println("time:"+((System.currentTimeMillis() - nNow)/1000));
		}
		else if (timer <= insertTotalTimes)
		{
			for (int i = 0; i < insertCount; i++)
			{
				ArrayList<DbData> datas = new ArrayList<DbData>();
				ArrayList<DataCode> codes = new ArrayList<DataCode>();
				DbData data = new DbData();
				// Ids are timer * insertCount + i, which gives 0 to 4 when timer is 0.
				data.setDataId(timer * insertCount + i);
				DataCode code = new DataCode();
				// Each record carries the same four data codes, with values "1" to "4".
				code.setName("50101001");
				code.setValue("1");
				codes.add(code);
				code = new DataCode();
				code.setName("50101002");
				code.setValue("2");
				codes.add(code);
				code = new DataCode();
				code.setName("50101003");
				code.setValue("3");
				codes.add(code);
				code = new DataCode();
				code.setName("50101004");
				code.setValue("4");
				codes.add(code);

				Calendar c = Calendar.getInstance();
				// Only the minute is set; the date, hour and seconds keep their current values.
				c.set(Calendar.MINUTE, 15);
				data.setTime(c.getTime());
				data.setCT(100);
				data.setPT(100);
				data.setMark(1);
				data.setAreaCode("01");
				data.setDataCodes(codes);
				data.setDataType(2);
				datas.add(data);
				// Each call inserts a one-element list, so the loop makes five separate insert
				// calls.
				FrontDBService.getInstance().insert(datas);
			}
			Thread.sleep(insertIntv);
			System.out.print("*");
			return;
		}

	}
}
