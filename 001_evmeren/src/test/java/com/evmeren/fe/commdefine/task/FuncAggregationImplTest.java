/*
 * Drives the shared FuncAggregationImpl end to end on a local Coherence cache. A one-time setup
 * puts two terminal run entries and four protocol rows. Each test submits jobs, then reads the
 * TermTaskInfo and TaskInfo caches by the returned ids to check the function code, task type,
 * node, terminal address and computed payload. The node defaults to the lower-cased local host
 * name. All tests share one cache, so task ids keep rising across them.
 */
package com.evmeren.fe.commdefine.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evmeren.ami.database.map.basicdata.BCommProtocol;
import com.evmeren.fe.commdefine.define.FrontConstant;
import com.evmeren.fe.commdefine.param.RTmnlRun;
import com.evmeren.fe.commdefine.param.TaskTermRelations;
import com.tangosol.net.CacheFactory;
import com.tangosol.net.NamedCache;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every IFuncAggregation job through FuncAggregationImpl and the real TaskHandle, on an in-process
 * cache; the test puts the basic data, and a Response where a front-end processor would.
 */
public class FuncAggregationImplTest {

	/**
	 * Set once in setup and reused by every test.
	 */
	private static IFuncAggregation aggreg;
	private static String localName;

	@SuppressWarnings("unchecked")
	@BeforeClass
	public static void putBasicData() throws Exception {
		NamedCache runs = CacheFactory.getCache(RTmnlRun.class.getName());
		// T1 has 48 freeze cycles and T3 has 96. These give intervals of 86400 / 48 = 1800 s and
		// 86400 / 96 = 900 s, which the history tests count points by.
		runs.put("T1", run("A1", "1", 48));
		runs.put("T3", run("A3", "3", 96));
		NamedCache protocols = CacheFactory.getCache(BCommProtocol.class.getName());
		// What the tests rely on is that C1 sits under both 10C and 10D, C2 only under 30D and C3
		// only under 30E.
		protocols.put(1, protocol("C1", "10C", "10C19"));
		protocols.put(2, protocol("C1", "10D", "10D15"));
		protocols.put(3, protocol("C2", "30D", "30D1A"));
		protocols.put(4, protocol("C3", "30E", "30E02"));
		aggreg = FuncAggregationImpl.getSharedInstance();
		// The node id that tasks carry when no node name is passed.
		localName = InetAddress.getLocalHost().getHostName().toLowerCase();
	}

	@AfterClass
	public static void leave() {
		// Leaves the cluster after all tests; until then, data put by one test stays visible to
		// the others.
		CacheFactory.shutdown();
	}

	private static RTmnlRun run(String addr, String protocolCode, int freezeCycleNum) {
		RTmnlRun run = new RTmnlRun();
		run.setTerminalAddr(addr);
		run.setProtocolCode(protocolCode);
		run.setFreezeCycleNum(freezeCycleNum);
		return run;
	}

	private static BCommProtocol protocol(String clearCode, String parent, String protocolNo) {
		BCommProtocol protocol = new BCommProtocol();
		protocol.setClearProtNo(clearCode);
		protocol.setPProtocolNo(parent);
		protocol.setProtocolNo(protocolNo);
		return protocol;
	}

	private static TermTaskInfo termTask(long taskId) {
		return (TermTaskInfo) CacheFactory.getCache(TermTaskInfo.class.getName()).get(taskId);
	}

	private static TaskInfo taskInfo(long taskId) {
		return (TaskInfo) CacheFactory.getCache(TaskInfo.class.getName()).get(taskId);
	}

	/** The one relation's task, checked as an interface task of T1; returns its TaskInfo. */
	private static TaskInfo referred(List<TaskTermRelations> ttr, int funcCode, String computerId) {
		assertEquals(1, ttr.size());
		assertEquals("T1", ttr.get(0).getTmnlAssetNo());
		TermTaskInfo task = termTask(ttr.get(0).getTaskId());
		assertEquals(funcCode, task.getFuncCode());
		assertEquals(FrontConstant.TASK_TYPE_INTERFACE_TASK, task.getTaskType());
		assertEquals(FrontConstant.TASK_STATUS_READY, task.getTaskStatus());
		// A1 and protocol 1 come from the RTmnlRun put for T1 in setup.
		assertEquals("A1", task.getTerminalAddr());
		assertEquals("1", task.getProtocol());
		assertEquals(computerId, task.getComputerId());
		return taskInfo(ttr.get(0).getTaskId());
	}

	private static List<ParamItem> params() {
		// Builds point 0, fn 10 with two items, freshly on every call.
		ParamItem param = new ParamItem();
		param.setPoint((short) 0);
		param.setFn((short) 10);
		param.setItems(new ArrayList<Item>(Arrays.asList(new Item("50A0A001", "1"), new Item("50A0A002", "2"))));
		return new ArrayList<ParamItem>(Collections.singletonList(param));
	}

	private static ArrayList<Item> codes(String... codes) {
		ArrayList<Item> items = new ArrayList<Item>();
		for (String code : codes) {
			items.add(new Item(code));
		}
		return items;
	}

	/**
	 * Fixed day with seconds at 30, so at(0) to at(6) spans about 21600 s.
	 */
	private static Date at(int hour) {
		Calendar cal = Calendar.getInstance();
		cal.set(2026, Calendar.JANUARY, 5, hour, 0, 30);
		return cal.getTime();
	}

	private static List<HisDataItem> hisItems(String... codes) {
		HisDataItem item = new HisDataItem();
		// Point 2, the given clear codes, and a window from 00:00:30 to 06:00:30.
		item.setPoint((short) 2);
		item.setCodes(codes(codes));
		item.setStartTime(at(0));
		item.setEndTime(at(6));
		return Collections.singletonList(item);
	}

	@Test
	public void paramQueriesReferOneInterfaceTaskPerTerminal() throws Exception {
		List<String> t1 = Collections.singletonList("T1");
		TaskInfo info = referred(aggreg.qstTermParamTask(t1, (short) 10, params()), 10, localName);
		// Index 1 is the second item of fn 10 under point 0, which shows that item order is kept.
		assertEquals("50A0A002", info.getPnFuncs().get((short) 0).get((short) 10).get(1).getCode());
		// A node name passed in replaces the local one on the term task.
		referred(aggreg.qstTermParamTask(t1, (short) 4, params(), "node2"), 4, "node2");
		List<MeterInfo> meters = Collections.singletonList(new MeterInfo());
		// The meter list reaches the TaskInfo with its one element.
		assertEquals(1, referred(aggreg.qstTermParamTask(t1, (short) 10, params(), meters), 10, localName).getMeterInfos().size());
		assertEquals(1, referred(aggreg.qstTermParamTask(t1, (short) 10, params(), meters, "node2"), 10, "node2").getMeterInfos().size());

		// one task per terminal, each with its own cluster-wide id
		List<TaskTermRelations> two = aggreg.qstTermParamTask(Arrays.asList("T1", "T3"), (short) 10, params());
		// Ids are positive, and T3's id is larger because the counter only grows.
		assertTrue(two.get(0).getTaskId() > 0 && two.get(1).getTaskId() > two.get(0).getTaskId());
		// The second relation belongs to T3, whose run entry gives address A3.
		assertEquals("A3", termTask(two.get(1).getTaskId()).getTerminalAddr());
	}

	@Test
	public void createdParamTasksAreBackgroundTasksWhoseInfoTheCallerKeeps() throws Exception {
		// Returns a map from the new task id to its TaskInfo instead of relations.
		Map<Long, TaskInfo> created = aggreg.createTermParamTask("T1", (short) 4, params());
		long taskId = created.keySet().iterator().next();
		assertEquals(2, created.get(taskId).getPnFuncs().get((short) 0).get((short) 10).size());
		assertEquals(FrontConstant.TASK_TYPE_BACKGROUND_TASK, termTask(taskId).getTaskType());
		// A background submission stores no TaskInfo, so the cache read is null.
		assertNull(taskInfo(taskId));

		created = aggreg.createTermParamTask("T1", (short) 4, params(), "node2");
		assertEquals("node2", termTask(created.keySet().iterator().next()).getComputerId());
	}

	@Test
	public void realDataMapsClearCodesToTheFnOfTheProtocolNumber() throws Exception {
		RealDataItem item = new RealDataItem();
		item.setPoint((short) 1);
		// C1 is known; NOPE matches no protocol row.
		item.setCodes(codes("C1", "NOPE"));
		List<RealDataItem> items = Collections.singletonList(item);

		TaskInfo info = referred(aggreg.callRealData(Collections.singletonList("T1"), items), 12, localName);
		// 10C19: the fn is 0x19 = 25, the unknown code is left out
		assertEquals(Collections.singleton((short) 25), info.getPnFuncs().get((short) 1).keySet());
		// 1800 s follows from T1's 48 cycles, since 86400 / 48 = 1800.
		assertEquals(1800, info.getInteval());
		referred(aggreg.callRealData(Collections.singletonList("T1"), items, "node2"), 12, "node2");

		// With only unknown codes nothing is submitted, and null comes back rather than an empty
		// list.
		item.setCodes(codes("NOPE"));
		assertNull(aggreg.callRealData(Collections.singletonList("T1"), items));
	}

	@Test
	public void historyDataCountsPointsByTheFreezeCycle() throws Exception {
		// C1 under 10D gives fn 0x15 = 21 with function code 13.
		TaskInfo info = referred(aggreg.callHisData(Collections.singletonList("T1"), hisItems("C1")), 13, localName);
		assertEquals(Collections.singleton((short) 0x15), info.getPnFuncs().get((short) 2).keySet());
		// 48 points a day: 6 hours at 1800 s
		assertEquals(12, info.getPointNum());
		assertEquals(1800, info.getInteval());
		referred(aggreg.callHisData(Collections.singletonList("T1"), hisItems("C1"), "node2"), 13, "node2");
	}

	@Test
	public void protocolThreeRetriesUnderDataType0E() throws Exception {
		List<String> t3 = Collections.singletonList("T3");
		// C2 is found under 30D: request 13
		List<TaskTermRelations> ttr = aggreg.callHisData(t3, hisItems("C2"));
		assertEquals(13, termTask(ttr.get(0).getTaskId()).getFuncCode());
		// T3 has 96 cycles, so the 6-hour window gives 21600 / 900 = 24 points.
		assertEquals(24, taskInfo(ttr.get(0).getTaskId()).getPointNum());
		// C3 only under 30E: request 14, with the fn of 30E02
		ttr = aggreg.callHisData(t3, hisItems("C3"));
		assertEquals(14, termTask(ttr.get(0).getTaskId()).getFuncCode());
		assertEquals(Collections.singleton((short) 2), taskInfo(ttr.get(0).getTaskId()).getPnFuncs().get((short) 2).keySet());
		// and so with a node
		ttr = aggreg.callHisData(t3, hisItems("C3"), "node2");
		assertEquals(14, termTask(ttr.get(0).getTaskId()).getFuncCode());
	}

	@Test
	public void anUnknownTerminalGivesNull() throws Exception {
		RealDataItem item = new RealDataItem();
		item.setCodes(codes("C1"));
		List<String> unknown = Collections.singletonList("NO_SUCH");
		assertNull(aggreg.callRealData(unknown, Collections.singletonList(item)));
		assertNull(aggreg.callRealData(unknown, Collections.singletonList(item), "node2"));
		assertNull(aggreg.callHisData(unknown, hisItems("C1")));
		assertNull(aggreg.callHisData(unknown, hisItems("C1"), "node2"));
	}

	@Test
	public void eventsFilesHangupAndSmsTasks() throws Exception {
		List<String> t1 = Collections.singletonList("T1");
		EventItem event = new EventItem();
		event.setFn((short) 1);
		event.setCode(codes("E1"));
		TaskInfo info = referred(aggreg.callEvent(t1, Collections.singletonList(event)), 14, localName);
		assertEquals("E1", info.getPnFuncs().get((short) 0).get((short) 1).get(0).getCode());
		assertEquals(256, info.getEc2());
		referred(aggreg.callEvent(t1, Collections.singletonList(event), "node2"), 14, "node2");

		FileTransItem file = new FileTransItem();
		file.setFileName("app.bin");
		// The file item is carried on the TaskInfo and read back by its name.
		assertEquals("app.bin", referred(aggreg.fileTrans(t1, file), 15, localName).getFileTransItem().getFileName());
		referred(aggreg.fileTrans(t1, file, "node2"), 15, "node2");

		// The node argument is not used here: the term task carries the local name.
		referred(aggreg.genHangupTask(t1, (short) 3, "node2"), 3, localName);
		referred(aggreg.genSmsActiveTask(t1), FrontConstant.LINK_INTERFACE_DECTION, localName);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void responsesAreReadByTaskId() throws Exception {
		// Two fresh tasks, neither of which has a response yet.
		long first = aggreg.genSmsActiveTask(Collections.singletonList("T1")).get(0).getTaskId();
		long second = aggreg.genSmsActiveTask(Collections.singletonList("T1")).get(0).getTaskId();
		assertNull(aggreg.getResponse(first));
		// as the front-end processor answers
		Response response = new Response();
		response.setTaskId(first);
		// Stands in for the front-end processor by writing the Response under the task id.
		CacheFactory.getCache(Response.class.getName()).put(first, response);

		assertEquals(first, aggreg.getResponse(first).getTaskId());
		List<Response> responses = aggreg.getResponse(Arrays.asList(first, second));
		// Only the answered id comes back; the unanswered one is dropped.
		assertEquals(1, responses.size());
		assertEquals(first, responses.get(0).getTaskId());
		// getSharedInstance returns the same object on every call.
		assertSame(FuncAggregationImpl.getSharedInstance(), aggreg);
	}
}
