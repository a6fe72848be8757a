/*
 * Exercises the data file path of the storage service. A batch bigger than DBConn.getFileDataNum()
 * is written to the save folder, loaded into its E_ table, and the file is removed. A separate
 * case has the service write while the folder is gone, and another parses a sample file with
 * ReadDataFile and TableCache's column offsets.
 */
package com.evmeren.fe.dbservice;

import static com.evmeren.fe.dbservice.DbTestSupport.SAVE_DIR;
import static com.evmeren.fe.dbservice.DbTestSupport.at;
import static com.evmeren.fe.dbservice.DbTestSupport.code;
import static com.evmeren.fe.dbservice.DbTestSupport.data;
import static com.evmeren.fe.dbservice.DbTestSupport.num;
import static com.evmeren.fe.dbservice.DbTestSupport.rows;
import static com.evmeren.fe.dbservice.DbTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmeren.fe.commdefine.task.DbData;
import com.evmeren.fe.dbservice.define.ColInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Data files: written by WriteDataFile to save_file/, read by ReadDataFile, loaded by
 * ReadDataFileThread.
 */
public class DataFileTest {

	private static FrontDBService fdb;

	@BeforeClass
	public static void start() {
		DbTestSupport.freshDatabase();
		fdb = FrontDBService.getInstance();
		// init must succeed first, because the loading and deleting are done by the threads it
		// starts.
		assertTrue(fdb.init());
	}

	/** A batch over datanum goes to a file in save_file/, which is loaded and deleted. */
	@Test
	public void overDatanumBatchIsLoadedFromAFile() throws Exception {
		// One row over the limit: with the configured 1000, that is 1001 rows with ids 80000 to
		// 81000.
		int count = DBConn.getFileDataNum() + 1;
		ArrayList<DbData> batch = new ArrayList<DbData>();
		for (int i = 0; i < count; i++) {
			batch.add(data(80000 + i, 0, at(0, 0), code("50230001", (double) i)));
		}
		fdb.insert(batch);
		// The three waits follow one flow: a file appears, all rows are counted in the table, then
		// the folder is empty again.
		waitFor("a file in save_file/", 30, () -> SAVE_DIR.list().length == 1);
		waitFor("the file loaded", 60, () -> num(rows("SELECT COUNT(*) FROM E_MP_DAY_DEMAND").get(0)[0]) == count);
		waitFor("the file deleted", 30, () -> SAVE_DIR.list().length == 0);
		// Id 81000 is the last row, i = 1000, so a demand of 1000.0 shows that the file's last
		// record was loaded too.
		assertEquals(1000.0, num(rows("SELECT DEMAND FROM E_MP_DAY_DEMAND WHERE DATA_ID=81000").get(0)[0]), 0);
	}

	/** A batch that cannot be written while save_file/ is missing stays in the cache until it is back. */
	@Test
	public void batchWaitsForAMissingSaveFolder() throws Exception {
		// File.delete fails on a folder that is not empty, so this assertion needs the folder
		// empty at this point.
		assertTrue(SAVE_DIR.delete());
		int count = DBConn.getFileDataNum() + 1;
		ArrayList<DbData> batch = new ArrayList<DbData>();
		for (int i = 0; i < count; i++) {
			batch.add(data(90000 + i, 0, at(0, 0), code("50210001", (double) i)));
		}
		fdb.insert(batch);
		// Gives the service time to try the write while the folder is missing before it is
		// recreated.
		Thread.sleep(2000);
		SAVE_DIR.mkdirs();
		// Ids from 90000 up keep this batch apart from other rows in E_MP_READ.
		waitFor("the batch loaded", 60, () -> num(rows("SELECT COUNT(*) FROM E_MP_READ WHERE DATA_ID>=90000").get(0)[0]) == count);
		waitFor("the file deleted", 30, () -> SAVE_DIR.list().length == 0);
	}

	/** ReadDataFile reads a file WriteDataFile wrote (the sample the README loads). */
	@Test
	public void readDataFileReadsWrittenRows() throws Exception {
		// The path is relative to the working directory. As the example shows, the table name is
		// the file name without its numeric prefix, the underscore and .dat.
		String file = "../data/1264744987890_TMP_MP_DAY_DEMAND.dat";
		assertEquals("TMP_MP_DAY_DEMAND", ReadDataFile.getTableName(file));
		List<ByteBuffer> rows = ReadDataFile.readDataFile(file);
		assertEquals(2, rows.size());
		TableCache cache = fdb.gTableCacheMap.get("TMP_MP_DAY_DEMAND");
		ColInfo id = cache.getColInfo(1);
		ColInfo demand = cache.getColInfo(cache.getColno("DEMAND"));
		for (int i = 0; i < rows.size(); i++) {
			// Each buffer's limit is one full record; the id and demand are read at their layout
			// offsets: 9001 and 12.5, then 9002 and 25.0.
			assertEquals(cache.getRecordLength(), rows.get(i).limit());
			assertEquals(9001 + i, rows.get(i).getLong(id.getOffset()));
			assertEquals(12.5 * (i + 1), rows.get(i).getDouble(demand.getOffset()), 0);
		}
	}
}
