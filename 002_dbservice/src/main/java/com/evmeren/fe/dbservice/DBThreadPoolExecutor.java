/*
 * Runs submitted tasks on its own worker threads instead of the superclass machinery. execute puts
 * each task in the unbounded waitingTasks queue, and Worker threads made by the superclass's
 * thread factory poll that queue. The superclass only supplies the size limits, keep-alive time,
 * thread factory, rejection handler and the beforeExecute/afterExecute hooks. idleWorkers counts
 * workers not running a task: a thread is added only when none is idle and the pool is below its
 * maximum, and a worker past the core size quits after the keep-alive time passes with no task.
 * With the defaults of core 0, max 30 and 3 seconds, every worker can quit once work stops.
 */
package com.evmeren.fe.dbservice;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBThreadPoolExecutor extends ThreadPoolExecutor {

	static final Logger logger = LoggerFactory.getLogger(DBThreadPoolExecutor.class);

	private static final int DEFAULT_INITIAL_THREAD_POOL_SIZE = 0;
	private static final int DEFAULT_MAX_THREAD_POOL_SIZE = 30;
	private static final int DEFAULT_KEEP_ALIVE = 3;

	/**
	 * Guarded by synchronizing on the set itself; its size is the live pool size used by the add
	 * and quit checks.
	 */
	private final Set<Worker> workers = new HashSet<Worker>();

	private volatile int largestPoolSize;
	/**
	 * Raised before a new thread starts and after each task, and lowered each time fetchThread
	 * returns, so it counts workers waiting in fetchThread or about to.
	 */
	private final AtomicInteger idleWorkers = new AtomicInteger();

	private volatile boolean shutdown;
	private final BlockingQueue<Runnable> waitingTasks = new LinkedBlockingQueue<Runnable>();

	public DBThreadPoolExecutor()
	{
		this(DEFAULT_INITIAL_THREAD_POOL_SIZE, DEFAULT_MAX_THREAD_POOL_SIZE, DEFAULT_KEEP_ALIVE, TimeUnit.SECONDS, Executors.defaultThreadFactory(), null);
	}

	public DBThreadPoolExecutor(	int corePoolSize, int maximumPoolSize, int keepAliveTime, TimeUnit unit, ThreadFactory threadFactory,
									Object reserved)
	{
		// The superclass gets core size 0 here. The real core size is set after the checks below.
		// A maximum of 0 or less is already rejected by the superclass constructor.
		super(DEFAULT_INITIAL_THREAD_POOL_SIZE, maximumPoolSize, keepAliveTime, unit, new SynchronousQueue<Runnable>(),
				threadFactory, new ThreadPoolExecutor.AbortPolicy());

		if (corePoolSize < 0) {
			throw new IllegalArgumentException("corePoolSize: " + corePoolSize);
		}

		// Any maximum below the core size is rejected here.
		if (maximumPoolSize == 0 || maximumPoolSize < corePoolSize) {
			throw new IllegalArgumentException("maximumPoolSize: " + maximumPoolSize);
		}

		// we manage the pool size
		super.setCorePoolSize(corePoolSize);
		super.setMaximumPoolSize(maximumPoolSize);
	}

	private void addWorker()
	{
		synchronized (workers) {
			// At the maximum pool size no thread is added. The task still waits in waitingTasks.
			if (workers.size() >= getMaximumPoolSize()) {
				return;
			}
			logger.debug("add worker ! work size:"+workers.size());

			// The id is the pool size at creation time, so ids can repeat once workers have left.
			Worker worker = new Worker(workers.size());
			Thread thread = getThreadFactory().newThread(worker);
			// Counting the worker as idle before its thread starts stops a second execute call,
			// arriving before the thread polls, from adding another thread for the same backlog.
			idleWorkers.incrementAndGet();
			thread.start();
			workers.add(worker);

			if (workers.size() > largestPoolSize) {
				largestPoolSize = workers.size();
			}
		}
	}

	/**
	 * With the AbortPolicy set in the constructor, a call after shutdown throws
	 * RejectedExecutionException and the task is not queued. Otherwise offer on the unbounded
	 * queue always succeeds, so tasks wait there even when the pool is at its maximum.
	 */
	public void execute(Runnable task)
	{

		if (shutdown) {
			rejectTask(task);
		}

		waitingTasks.offer(task);
		addWorkerIfNecessary();
	}

	public void shutdown()
	{
		shutdown = true;
		super.shutdown();
	}

	public void checkTaskType(Runnable task)
	{
	}

	private void rejectTask(Runnable task)
	{
		getRejectedExecutionHandler().rejectedExecution(task, this);
	}

	/**
	 * The first check skips the lock when some worker is idle. It is checked again under the lock
	 * because another thread may have added a worker in the meantime. Example: with two idle
	 * workers, one new task adds no thread, and one of the two takes it.
	 */
	private void addWorkerIfNecessary()
	{
		if (idleWorkers.get() == 0) {
			synchronized (workers) {
				if (workers.isEmpty() || idleWorkers.get() == 0) {
					addWorker();
				}
			}
		}
	}

	private void removeWorker()
	{
		synchronized (workers) {
			if (workers.size() <= getCorePoolSize()) {
				return;
			}
		}
	}

	private class Worker implements Runnable {

		private Thread thread;
		private int id;

		public Worker(int id)
		{
			this.id = id;
		}

		public void run()
		{
			thread = Thread.currentThread();

			try {
				while (true) {
					Runnable task = fetchThread();
					idleWorkers.decrementAndGet();

					// A null task means the keep-alive time passed with nothing queued. A worker
					// beyond the core size leaves here, while one at or below it counts itself
					// idle again and keeps waiting.
					if (task == null) {
						synchronized (workers) {
							if (workers.size() > getCorePoolSize()) {
								workers.remove(this);
								return;
							}
						}
					}

					// A task that throws ends this worker, which then no longer counts as idle.
					if (task != null) {
						runTask(task);
					}
					idleWorkers.incrementAndGet();
				}
			}
			finally {
				synchronized (workers) {
					workers.remove(this);
					workers.notifyAll();
				}
				// Tasks still waiting when a worker ends get a new worker.
				if (!waitingTasks.isEmpty()) {
					addWorkerIfNecessary();
				}
			}
		}

		/**
		 * The deadline is fixed once, so an interrupt does not end the wait early: the
		 * InterruptedException is swallowed and poll is called again with only the time left.
		 * Example: with a 3000 ms keep-alive and an interrupt at 1000 ms, the next poll waits
		 * about 2000 ms. Null comes back only after the deadline.
		 */
		private Runnable fetchThread()
		{
			Runnable task = null;
			long currentTime = System.currentTimeMillis();
			long deadline = currentTime + getKeepAliveTime(TimeUnit.MILLISECONDS);

			while (true) {
				try {
					long waitTime = deadline - currentTime;
					if (waitTime <= 0) {
						break;
					}

					try {
						task = waitingTasks.poll(waitTime, TimeUnit.MILLISECONDS);
						break;
					}
					finally {
						if (task == null) {
							currentTime = System.currentTimeMillis();
						}
					}
				}
				catch (InterruptedException e) {
				}
			}

			return task;
		}

		/**
		 * afterExecute gets null after a normal run, or the exception after a RuntimeException,
		 * which is then rethrown. ran stops afterExecute from being called a second time when it
		 * throws after a successful run.
		 */
		private void runTask(Runnable task)
		{
			beforeExecute(thread, task);

			boolean ran = false;
			try {
				task.run();
				ran = true;
				afterExecute(task, null);
			}

			catch (RuntimeException e) {
				if (!ran) {
					afterExecute(task, e);
				}
				throw e;
			}

		}

	}
}
