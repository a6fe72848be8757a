package com.evmeren.fe.dbservice;

import static org.junit.Assert.assertTrue;

import com.evmeren.fe.commdefine.task.DataCode;
import com.evmeren.fe.commdefine.task.DbData;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the storage service tests share: a fresh stand-in database (its folder is the system
 * property oracle.stub.dir, set for the tests in the pom), rows to insert, and reading back what
 * the worker threads stored. The conf is read from /sea3000/conf, installed as the README says.
 */
class DbTestSupport {

	static final File SAVE_DIR = new File(UtilObject.SAVE_FILE_PATH);

	/** Removes the database and save_file/ of an earlier run; call it before init(). */
	static void freshDatabase() {
		delete(new File(System.getProperty("oracle.stub.dir")));
		delete(SAVE_DIR);
		SAVE_DIR.mkdirs();
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/** 2024-03-05 at hour:minute, local time. */
	static Date at(int hour, int minute) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(2024, Calendar.MARCH, 5, hour, minute);
		return cal.getTime();
	}

	static DataCode code(String name, Object value) {
		DataCode code = new DataCode();
		code.setName(name);
		code.setValue(value);
		return code;
	}

	/** A row of measuring point 3 of terminal T1, CT 100, PT 1, area 01. */
	static DbData data(long id, int type, Date time, DataCode... codes) {
		DbData data = new DbData();
		data.setDataId(id);
		data.setDataType(type);
		data.setTmnlAssetNo("T1");
		data.setPn(3);
		data.setTime(time);
		data.setCT(100);
		data.setPT(1);
		data.setMark(1);
		data.setAreaCode("01");
		data.setDataCodes(new ArrayList<DataCode>(Arrays.asList(codes)));
		return data;
	}

	static ArrayList<DbData> list(DbData... rows) {
		return new ArrayList<DbData>(Arrays.asList(rows));
	}

	static List<Object[]> rows(String sql) throws SQLException {
		List<Object[]> rows = new ArrayList<Object[]>();
		Connection conn = FrontDBService.getInstance().getConn();
		try {
			ResultSet rs = conn.createStatement().executeQuery(sql);
			while (rs.next()) {
				Object[] row = new Object[rs.getMetaData().getColumnCount()];
				for (int i = 0; i < row.length; i++) {
					row[i] = rs.getObject(i + 1);
				}
				rows.add(row);
			}
		}
		finally {
			conn.close();
		}
		return rows;
	}

	/** Polls the query until it gives count rows; the worker threads write every few seconds. */
	static List<Object[]> waitForRows(String sql, int count, int seconds) throws Exception {
		waitFor(count + " rows of " + sql, seconds, () -> rows(sql).size() == count);
		return rows(sql);
	}

	static void waitFor(String what, int seconds, Callable<Boolean> done) throws Exception {
		long deadline = System.currentTimeMillis() + seconds * 1000L;
		while (!done.call()) {
			assertTrue("not within " + seconds + " s: " + what, System.currentTimeMillis() < deadline);
			Thread.sleep(20);
		}
	}

	static double num(Object value) {
		return ((Number) value).doubleValue();
	}
}
