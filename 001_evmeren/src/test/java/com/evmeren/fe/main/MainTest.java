/*
 * Runs Main and TestSetParam against the shared caches and answers as the other side would. It
 * finds the task that was referred by scanning the TermTaskInfo cache, then puts a Response under
 * that task id. Standard output and error are teed into buffers at class setup, so waitFor can
 * poll them for the lines the listener and task code print. The RTmnlRun put in setUp supplies the
 * terminal address that the F10 test expects on its task.
 */
package com.evmeren.fe.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmeren.fe.commdefine.param.RTmnlRun;
import com.evmeren.fe.commdefine.task.FuncAggregationImpl;
import com.evmeren.fe.commdefine.task.Item;
import com.evmeren.fe.commdefine.task.Response;
import com.evmeren.fe.commdefine.task.TaskInfo;
import com.evmeren.fe.commdefine.task.TermTaskInfo;
import com.tangosol.net.CacheFactory;
import com.tangosol.net.NamedCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Main's F10 query and TestSetParam, through the real classes; the test answers as the
 * front-end processor would.
 */
public class MainTest {

	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private static final ByteArrayOutputStream err = new ByteArrayOutputStream();

	@SuppressWarnings("unchecked")
	@BeforeClass
	public static void setUp() throws Exception {
		// The listener logger is set to debug before anything logs, so its Insert line reaches
		// stderr, where the F10 test waits for it.
		System.setProperty("org.slf4j.simpleLogger.log.com.evmeren.fe.main.Listern", "debug");
		// The console still gets every byte while a copy builds up; UTF-8 matches the decoding in
		// text().
		System.setOut(new PrintStream(new Tee(System.out, out), true, "UTF-8"));
		System.setErr(new PrintStream(new Tee(System.err, err), true, "UTF-8"));
		RTmnlRun run = new RTmnlRun();
		run.setTerminalAddr("41010269");
		run.setProtocolCode("1");
		// Key TMNL000269 carries terminal address 41010269, which the F10 test asserts on the
		// task.
		CacheFactory.getCache(RTmnlRun.class.getName()).put("TMNL000269", run);
	}

	@AfterClass
	public static void leave() {
		CacheFactory.shutdown();
	}

	/** Copies what is printed, so the test can read it. */
	private static class Tee extends OutputStream {
		private final OutputStream a, b;

		Tee(OutputStream a, OutputStream b) {
			this.a = a;
			this.b = b;
		}

		@Override
		public synchronized void write(int c) throws IOException {
			a.write(c);
			b.write(c);
		}
	}

	private static String text(ByteArrayOutputStream buf) throws Exception {
		return buf.toString("UTF-8");
	}

	private static void waitFor(ByteArrayOutputStream buf, String what) throws Exception {
		// Polls every 200 ms; the assertion fails the test once 60 s have passed without the text.
		long deadline = System.currentTimeMillis() + 60000;
		while (!text(buf).contains(what)) {
			assertTrue("never printed: " + what, System.currentTimeMillis() < deadline);
			Thread.sleep(200);
		}
	}

	@SuppressWarnings("unchecked")
	private static long lastTask(int funcCode) throws Exception {
		NamedCache tasks = CacheFactory.getCache(TermTaskInfo.class.getName());
		long deadline = System.currentTimeMillis() + 60000;
		while (true) {
			long last = -1;
			for (Object value : tasks.values()) {
				TermTaskInfo task = (TermTaskInfo) value;
				if (task.getFuncCode() == funcCode && task.getTaskId() > last) {
					last = task.getTaskId();
				}
			}
			if (last > 0) {
				return last;
			}
			assertTrue("no task referred", System.currentTimeMillis() < deadline);
			Thread.sleep(200);
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void mainRefersTheF10QueryAndItsListenerLogsTheResponse() throws Exception {
		// Main blocks, so it runs on its own thread while the test acts as the other side.
		Thread main = new Thread(() -> Main.main(new String[0]));
		main.start();
		long taskId = lastTask(10);
		waitFor(out, "taskId:" + taskId + "---任务信息：");
		assertTrue(text(out).contains("fn:10item个数：2itemname:50A0A001itemvalue:1itemname:50A0A002itemvalue:1"));
		assertEquals("41010269", ((TermTaskInfo) CacheFactory.getCache(TermTaskInfo.class.getName()).get(taskId)).getTerminalAddr());

		// the front-end processor answers under the task id
		Response response = new Response();
		response.setTaskId(taskId);
		response.setFuncCode((short) 10);
		// The Response is keyed by task id; the listener then logs the Insert line with function
		// code 10 on stderr.
		CacheFactory.getCache(Response.class.getName()).put(taskId, response);
		waitFor(err, "收到监听Insert :10");
		assertEquals(taskId, new FuncAggregationImpl().getResponse(taskId).getTaskId());

		// the 500 s wait ends on an interrupt, and main returns
		main.interrupt();
		// join waits at most 10 s and does not fail if Main has not returned by then.
		main.join(10000);
	}

	@Test
	public void setParamRefersAnAfn4TaskWithItsItems() throws Exception {
		new TestSetParam().setF10();
		long taskId = lastTask(4);
		waitFor(out, "taskId:" + taskId + "---任务信息：");
		TaskInfo info = (TaskInfo) CacheFactory.getCache(TaskInfo.class.getName()).get(taskId);
		// getPnFuncs is keyed by short, so both lookups cast; a plain int would box to Integer and
		// find nothing.
		List<Item> items = info.getPnFuncs().get((short) 0).get((short) 10);
		assertEquals(14, items.size());
		// Index 11 is the twelfth of the 14 items.
		assertEquals("99999", items.get(11).getValue());

		TestSetParam set = new TestSetParam();
		set.setF4();
		// After setF4, function 4 is the only key under pn 0 of that instance's taskInfo.
		assertEquals(Collections.singleton((short) 4), set.taskInfo.getPnFuncs().get((short) 0).keySet());
	}
}
