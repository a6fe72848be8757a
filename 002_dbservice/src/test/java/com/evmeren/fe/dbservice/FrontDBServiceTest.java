/*
 * One init() on an emptied database serves every test here. Each test feeds data through insert(),
 * the put queues, execSQL or saveTerminalData, then polls the tables that the worker threads fill,
 * for up to 30 to 90 s. Tests use their own DATA_IDs or asset numbers, so one test's rows do not
 * satisfy another's query. Missing marks live in the ATmnlMissingMark cache, keyed by terminal T1,
 * point, day and clear code; tests seed them with putMark before inserting and read them back
 * afterwards.
 */
package com.evmeren.fe.dbservice;

import static com.evmeren.fe.dbservice.DbTestSupport.at;
import static com.evmeren.fe.dbservice.DbTestSupport.code;
import static com.evmeren.fe.dbservice.DbTestSupport.data;
import static com.evmeren.fe.dbservice.DbTestSupport.list;
import static com.evmeren.fe.dbservice.DbTestSupport.num;
import static com.evmeren.fe.dbservice.DbTestSupport.rows;
import static com.evmeren.fe.dbservice.DbTestSupport.waitFor;
import static com.evmeren.fe.dbservice.DbTestSupport.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evmeren.ami.database.datapursue.ATmnlMissingMark;
import com.evmeren.ami.database.datapursue.ATmnlMissingMarkId;
import com.evmeren.ami.database.map.basicdata.AStationTaskStat;
import com.evmeren.ami.database.map.basicdata.ATmnlFlowD;
import com.evmeren.ami.database.map.basicdata.ATmnlFlowDId;
import com.evmeren.ami.database.map.log.LDownCommMsgLog;
import com.evmeren.ami.database.map.log.LHisOnLineMsg;
import com.evmeren.ami.database.map.log.LUpCommMsgLog;
import com.evmeren.fe.commdefine.task.DbData;
import com.tangosol.net.CacheFactory;
import com.tangosol.net.NamedCache;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.logicalcobwebs.proxool.ProxoolFacade;
import org.junit.Test;

/**
 * FrontDBService as init() starts it, on a fresh stand-in database: what insert() and the queues
 * hand to the worker threads reaches its table.
 */
public class FrontDBServiceTest {

	private static FrontDBService fdb;
	@SuppressWarnings("rawtypes")
	private static NamedCache marks;

	@BeforeClass
	public static void start() {
		DbTestSupport.freshDatabase();
		fdb = FrontDBService.getInstance();
		// Every test relies on the worker threads that init starts.
		assertTrue(fdb.init());
		marks = CacheFactory.getCache(ATmnlMissingMark.class.getName());
	}

	/** init read fdb.xml and the mappings, and started every worker thread. */
	@Test
	public void initLoadsMappingsAndStartsWorkers() {
		// The file threshold read from the configuration; DataFileTest builds its batches from it.
		assertEquals(1000, DBConn.getFileDataNum());
		// Set equality means that exactly these three staging tables are mapped.
		assertEquals(new HashSet<String>(Arrays.asList("TMP_MP_READ", "TMP_MP_CURVE", "TMP_MP_DAY_DEMAND")), fdb.gTableCacheMap.keySet());
		assertTrue(fdb.gTableCacheMap.get("TMP_MP_CURVE").isCurve());
		assertFalse(fdb.gTableCacheMap.get("TMP_MP_READ").isCurve());
		// Code 50210001 maps to column PAP_R of TMP_MP_READ; the insert test reads it back from
		// E_MP_READ.PAP_R.
		assertEquals(fdb.gTableCacheMap.get("TMP_MP_READ").getColno("PAP_R"), fdb.gDataMappingsMap.get("50210001").getColumn_id());
		assertEquals("ERC1", fdb.getBEventDataDef("50101003").getEventNo());
		Set<Class<?>> running = new HashSet<Class<?>>();
		// Threads are matched by class, so a worker counts only when it runs as its own Thread
		// subclass.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			running.add(thread.getClass());
		}
		assertTrue(running.containsAll(Arrays.asList(MergeDBThread.class, ReadDataFileThread.class, ProcessSQLThread.class,
				ProcessEventThread.class, ProcessDownReportThread.class, ProcessHisOnOffLineReportThread.class,
				ProcessUpReportThread.class, ProcessTmnlFlowThread.class, ProcessStationTaskThread.class)));
	}

	/** Real-time, day, curve and AC-sampled rows reach their E_ tables and mark their codes. */
	@Test
	public void insertReachesHistoryTablesAndMarks() throws Exception {
		Date time = at(10, 30);
		HashMap<String, String> clear = new HashMap<String, String>();
		clear.put("50230001", "C_DAY");
		clear.put("5022001F", "C_CURVE");
		clear.put("50210003", "C_JC");
		// Each data code is tied to a clear code, which is the last part of the key of the mark it
		// updates.
		fdb.appendClearMap(clear);
		// Marks start all zero with the missing count equal to the apply count: 1 slot for the day
		// value, 96 quarter-hour slots for the curve, 4 for C_JC.
		putMark(3, "C_DAY", "0", 1);
		putMark(3, "C_CURVE", "0".repeat(96), 96);
		putMark(0, "C_JC", "0000", 4);
		// Four values 900 s apart from 10:30; 10:30 is 42 quarter hours after midnight, and the
		// values land in DATA43 to DATA46, places 42 to 45 (0-based) of DATA_WHOLE_FLAG.
		DbData curve = data(603, 1, time, code("5022001F", new double[] { 1.5, 2.5, 3.5, 4.5 }));
		curve.setInterval(900);
		curve.setValueType(4);
		fdb.insert(list(data(601, 0, time, code("50210001", 11.5), code("50210002", 2.25)),
				data(602, 0, time, code("50230001", 7.5)),
				curve,
				data(604, 3, time, code("50210003", 220.1), code("50210004", 5.5))));

		Object[] read = waitForRows("SELECT AREA_CODE, CT, PAP_R, RAP_R FROM E_MP_READ WHERE DATA_ID=601", 1, 30).get(0);
		assertEquals("01", read[0]);
		assertEquals(100, num(read[1]), 0);
		assertEquals(11.5, num(read[2]), 0);
		assertEquals(2.25, num(read[3]), 0);
		// Data type 3 rows also go to E_MP_READ; 220.1 is compared within 1e-9 rather than
		// exactly.
		Object[] jc = waitForRows("SELECT UA, IA FROM E_MP_READ WHERE DATA_ID=604", 1, 30).get(0);
		assertEquals(220.1, num(jc[0]), 1e-9);
		assertEquals(5.5, num(jc[1]), 0);
		assertEquals(7.5, num(waitForRows("SELECT DEMAND FROM E_MP_DAY_DEMAND WHERE DATA_ID=602", 1, 30).get(0)[0]), 0);
		Object[] day = waitForRows("SELECT DATA_DATE, DATA_TYPE, DATA_WHOLE_FLAG, DATA42, DATA43, DATA46, DATA47 FROM E_MP_CURVE WHERE DATA_ID=603", 1, 30).get(0);
		// DATA_DATE is the day's midnight, not the 10:30 time of the values, and DATA_TYPE is the
		// value type 4.
		assertEquals(at(0, 0).getTime(), ((Date) day[0]).getTime());
		assertEquals(4, num(day[1]), 0);
		assertEquals("1111", ((String) day[2]).substring(42, 46));
		assertEquals(null, day[3]);
		assertEquals(1.5, num(day[4]), 0);
		assertEquals(4.5, num(day[5]), 0);
		assertEquals(null, day[6]);

		// The day mark reads at once after insert: its one slot is set, the missing count falls
		// from 1 to 0 and the recall count is 1.
		ATmnlMissingMark dayMark = mark(3, "C_DAY");
		assertEquals("1", dayMark.getDenizenMp());
		assertEquals(0, (int) dayMark.getMissingCnt());
		assertEquals(1, dayMark.getRecallCnt());
		ATmnlMissingMark curveMark = mark(3, "C_CURVE");
		// On the curve mark the ones sit at places 43 to 46, one place later than in
		// DATA_WHOLE_FLAG, and the missing count drops by one to 95 although four slots turned to
		// 1.
		assertEquals("0".repeat(43) + "1111" + "0".repeat(49), curveMark.getDenizenMp());
		assertEquals(95, (int) curveMark.getMissingCnt());
		// C_JC is marked under point 0, not the row's pn 3, with the third of four slots set.
		assertEquals("0010", mark(0, "C_JC").getDenizenMp());
	}

	/** A real-time curve value at midnight is the day's 24:00 point, DATA96; the columns before DATA1 keep theirs. */
	@Test
	public void midnightCurveValueIsData96() {
		TableCache cache = fdb.gTableCacheMap.get("TMP_MP_CURVE");
		ByteBuffer row = ByteBuffer.allocateDirect(cache.getRecordLength());
		// The column passed is DATA1, yet the value is found in DATA96 and at place 95 of the
		// whole flag, with DATA_POINT_FLAG 1.
		cache.saveData(row, 605L, at(0, 0), cache.getColno("DATA1"), 100, 1, 1, "01", 8.5);
		assertEquals(1, row.getInt(cache.getColInfo(cache.getColno("DATA_POINT_FLAG")).getOffset()));
		assertEquals('1', row.get(cache.getColInfo(cache.getColno("DATA_WHOLE_FLAG")).getOffset() + 95));
		assertEquals(8.5, row.getDouble(cache.getColInfo(cache.getColno("DATA96")).getOffset()), 0);
	}

	/** A row the database refuses fails its batch, whose connection goes back to the pool. */
	@Test
	public void refusedRowGivesBackItsConnection() throws Exception {
		fdb.insert(list(data(631, 0, at(12, 0), code("50210001", 1e12))));
		// An empty cache means that the batch was taken; the extra second lets the failed write
		// end before the pool is read.
		waitFor("the row taken from the cache", 30, () -> fdb.gTableCacheMap.get("TMP_MP_READ").isCacheEmpty());
		Thread.sleep(1000);
		// Zero active connections in pool sea means that the failed batch gave its own back.
		waitFor("no connection in use", 30, () -> ProxoolFacade.getSnapshot("sea").getActiveConnectionCount() == 0);
		assertEquals(0, rows("SELECT * FROM E_MP_READ WHERE DATA_ID=631").size());
	}

	/** A queued event and one saved directly are rows of E_TMNL_EVENT. */
	@Test
	public void eventsReachEventTable() throws Exception {
		DbData direct = data(0, 2, at(8, 0), code("50101004", "d"));
		direct.setTmnlAssetNo("T7D");
		// saveTerminalData writes before returning, so the row is read at once; code 50101004
		// fills DATA4 only.
		fdb.saveTerminalData(direct);
		Object[] saved = rows("SELECT EVENT_NO, DATA1, DATA4 FROM E_TMNL_EVENT WHERE TMNL_ASSET_NO='T7D'").get(0);
		assertEquals(Arrays.asList("ERC1", null, "d"), Arrays.asList(saved));

		DbData queued = data(0, 2, at(9, 0), code("50101001", "a"), code("50101002", "b"));
		queued.setTmnlAssetNo("T7Q");
		// IS_START and FROM_TYPE come from these setters, and MP_SN is the pn, 3.
		queued.setEventIsStart((short) 1);
		queued.setEventFromType(2);
		fdb.insert(list(queued));
		Object[] event = waitForRows("SELECT MP_SN, EVENT_NO, EVENT_TIME, IS_START, FROM_TYPE, DATA1, DATA2, DATA3 FROM E_TMNL_EVENT WHERE TMNL_ASSET_NO='T7Q'", 1, 30).get(0);
		assertEquals(3, num(event[0]), 0);
		assertEquals("ERC1", event[1]);
		assertEquals(at(9, 0).getTime(), ((Date) event[2]).getTime());
		assertEquals(1, num(event[3]), 0);
		assertEquals(2, num(event[4]), 0);
		// Two codes fill DATA1 and DATA2, and DATA3 stays null.
		assertEquals(Arrays.asList("a", "b", null), Arrays.asList(event).subList(5, 8));
	}

	/** Each queue is written to its table by its thread. */
	@Test
	public void queuesReachTheirTables() throws Exception {
		fdb.execSQL("INSERT INTO E_TMNL_EVENT (TMNL_ASSET_NO, EVENT_NO) VALUES ('T9', 'SQL')");
		fdb.putExecDownSQL(message(new LDownCommMsgLog(), "down", "68A0"));
		// A 5000-character up message is stored as its first 3998 characters.
		fdb.putExecUpSQL((LUpCommMsgLog) message(new LUpCommMsgLog(), "up", "7".repeat(5000)));
		LHisOnLineMsg online = new LHisOnLineMsg();
		online.setTmnlAssertNo("T9");
		online.setTmnlAdd("41010009");
		online.setIsOnLine((short) 1);
		online.setOnOffLineTime(at(7, 0));
		online.setGatePortNo((short) 9001);
		online.setRecordTime(at(7, 1));
		fdb.putHisOnOFFLineSQL(online);
		fdb.putTmnlFlowD(flow(20, 10));
		// Both flows share terminal, day and mode, so they address one A_TMNL_FLOW_D row.
		fdb.putTmnlFlowD(flow(5, 1));
		AStationTaskStat task = new AStationTaskStat();
		task.setTmnlAssetNo("T9");
		task.setTaskId(99);
		task.setCreateTime(at(6, 0));
		task.setFinishTime(at(6, 1));
		// A 250-character content is stored as its first 200 characters followed by nine dots.
		task.setTaskContent("c".repeat(250));
		fdb.putTaskSQL(task);

		waitForRows("SELECT * FROM E_TMNL_EVENT WHERE TMNL_ASSET_NO='T9' AND EVENT_NO='SQL'", 1, 30);
		assertEquals("68A0", waitForRows("SELECT MESSAGE FROM L_DOWN_COMM_MSG_LOG WHERE FROM_ADDR='down'", 1, 30).get(0)[0]);
		assertEquals("7".repeat(3998), waitForRows("SELECT MESSAGE FROM L_UP_COMM_MSG_LOG WHERE FROM_ADDR='up'", 1, 30).get(0)[0]);
		Object[] on = waitForRows("SELECT TERMINAL_ADDR, IS_ONLINE, GATE_PORT FROM A_TMNL_ONLINE_INFO WHERE TMNL_ASSET_NO='T9'", 1, 30).get(0);
		assertEquals(Arrays.asList("41010009", 1.0, 9001.0), Arrays.asList(on[0], num(on[1]), num(on[2])));
		assertEquals("c".repeat(200) + ".........", waitForRows("SELECT TASK_CONTENT FROM A_STATION_TASK_STAT WHERE TASK_ID=99", 1, 30).get(0)[0]);
		// the flow thread looks every 60 s: the first record is inserted, the second accumulated
		Object[] flow = waitForRows("SELECT UP_FLOW, DOWN_FLOW, UP_MSG, HAVING_TASK FROM A_TMNL_FLOW_D WHERE TERMINAL_ADDR='41010009'", 1, 90).get(0);
		// Up and down flows are summed, 20 + 5 = 25 and 10 + 1 = 11, while UP_MSG reads 2, not 4.
		assertEquals(Arrays.asList(25.0, 11.0, 2.0, 1.0), Arrays.asList(num(flow[0]), num(flow[1]), num(flow[2]), num(flow[3])));
	}

	/** A second, partial row for a stored row keeps its other values; the staging table is left empty. */
	@Test
	public void partialRowMergesIntoStoredRow() throws Exception {
		Date time = at(11, 0);
		fdb.insert(list(data(611, 0, time, code("50210001", 1.0), code("50210002", 2.0))));
		waitForRows("SELECT * FROM E_MP_READ WHERE DATA_ID=611", 1, 30);
		fdb.insert(list(data(611, 0, time, code("50210002", 3.0))));
		// The second insert carries RAP_R only; the query on RAP_R=3 waits for the merge, and
		// PAP_R keeps 1.0.
		Object[] row = waitForRows("SELECT PAP_R FROM E_MP_READ WHERE DATA_ID=611 AND RAP_R=3", 1, 30).get(0);
		assertEquals(1.0, num(row[0]), 0);
		// Once merged, the staging table TMP_MP_READ holds no rows.
		assertEquals(0, num(rows("SELECT COUNT(*) FROM TMP_MP_READ").get(0)[0]), 0);
	}

	/** A whole day of curve values fills the mark, and its first-collection count stops at the apply count. */
	@Test
	public void fullDayCurveFillsMarkUpToApplyCount() throws Exception {
		Date midnight = at(0, 0);
		HashMap<String, String> clear = new HashMap<String, String>();
		clear.put("5022002F", "C_FULL");
		fdb.appendClearMap(clear);
		putMark(3, "C_FULL", "0".repeat(96), 96);
		// One hundred values against a day of 96 slots; the mark becomes all ones, and the
		// first-collection count stops at 96.
		double[] values = new double[100];
		Arrays.fill(values, 6.0);
		DbData curve = data(621, 1, midnight, code("5022002F", values));
		curve.setInterval(900);
		curve.setValueType(5);
		fdb.insert(list(curve));

		// The mark is read right after insert with no wait, unlike the row.
		ATmnlMissingMark mark = mark(3, "C_FULL");
		assertEquals("1".repeat(96), mark.getDenizenMp());
		assertEquals(96, (int) mark.getFirstCollCnt());
		Object[] day = waitForRows("SELECT DATA1, DATA96 FROM E_MP_CURVE WHERE DATA_ID=621 AND DATA_TYPE=5", 1, 30).get(0);
		assertEquals(Arrays.asList(6.0, 6.0), Arrays.asList(num(day[0]), num(day[1])));
	}

	/** Marks of terminal T1 on 2024-03-05. */
	private static ATmnlMissingMarkId markId(int mpSn, String clearCode) {
		// These fields must equal the ones the service uses: T1 from DbTestSupport.data, the day's
		// midnight, and the clear code as protNoList.
		ATmnlMissingMarkId id = new ATmnlMissingMarkId();
		id.setTmnlAssetNo("T1");
		id.setMpSn((short) mpSn);
		id.setStatDate(at(0, 0));
		id.setProtNoList(clearCode);
		return id;
	}

	@SuppressWarnings("unchecked")
	private static void putMark(int mpSn, String clearCode, String denizen, int applyCnt) {
		ATmnlMissingMark mark = new ATmnlMissingMark();
		mark.setDenizenMp(denizen);
		// A missing count equal to the apply count means that every slot is missing.
		mark.setMissingCnt((short) applyCnt);
		mark.setApplyCnt((short) applyCnt);
		marks.put(markId(mpSn, clearCode), mark);
	}

	private static ATmnlMissingMark mark(int mpSn, String clearCode) {
		return (ATmnlMissingMark) marks.get(markId(mpSn, clearCode));
	}

	/**
	 * The parameter type is LDownCommMsgLog, yet an LUpCommMsgLog is passed and cast back, so
	 * LUpCommMsgLog is a subtype; 5000 characters still fits the short length.
	 */
	private static LDownCommMsgLog message(LDownCommMsgLog log, String from, String text) {
		log.setTerminalAddr("41010009");
		log.setFromAddr(from);
		log.setCommTime(at(7, 30));
		log.setMsgLen((short) text.length());
		log.setMessage(text);
		return log;
	}

	private static ATmnlFlowD flow(int up, int down) {
		ATmnlFlowDId id = new ATmnlFlowDId();
		id.setTerminalAddr("41010009");
		id.setFlowDate(at(0, 0));
		id.setCommMode("GPRS");
		ATmnlFlowD flow = new ATmnlFlowD();
		flow.setId(id);
		flow.setTmnlAssetNo("T9");
		flow.setUpFlow(up);
		flow.setDownFlow(down);
		flow.setUpMsg(2);
		flow.setHavingTask(true);
		flow.setUpMsgTime(at(7, 30));
		return flow;
	}
}
