package com.evmeren.fe.dbservice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The pool MergeDBThread and ReadDataFileThread hand their work to.
 */
public class DBThreadPoolExecutorTest {

	/** A worker with no more work ends once the keep-alive time has run out. */
	@Test
	public void idleWorkerEndsAfterKeepAlive() throws Exception {
		List<Thread> threads = new CopyOnWriteArrayList<Thread>();
		DBThreadPoolExecutor pool = new DBThreadPoolExecutor(0, 30, 1, TimeUnit.SECONDS, task -> {
			Thread thread = new Thread(task);
			threads.add(thread);
			return thread;
		}, null);
		CountDownLatch ran = new CountDownLatch(1);
		pool.execute(ran::countDown);
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		threads.get(0).join(5000);
		assertFalse(threads.get(0).isAlive());
	}

	/** A task that throws ends its worker; the task after it still runs. */
	@Test
	public void taskAfterAFailedTaskRuns() throws Exception {
		DBThreadPoolExecutor pool = new DBThreadPoolExecutor();
		pool.execute(() -> {
			throw new IllegalStateException("the task fails");
		});
		CountDownLatch ran = new CountDownLatch(1);
		pool.execute(ran::countDown);
		assertTrue(ran.await(5, TimeUnit.SECONDS));
	}

	@Test(expected = RejectedExecutionException.class)
	public void executeAfterShutdownIsRejected() {
		DBThreadPoolExecutor pool = new DBThreadPoolExecutor();
		pool.shutdown();
		pool.execute(() -> { });
	}
}
