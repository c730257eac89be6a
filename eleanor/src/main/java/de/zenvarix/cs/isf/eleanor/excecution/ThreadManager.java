package de.zenvarix.cs.isf.eleanor.excecution;

import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThreadManager {
	final Logger logger = LoggerFactory.getLogger(ThreadManager.class);

	ScheduledThreadPoolExecutor executor;
	/**
	 * Keyed by the runnable itself, so one instance can be started once until it is stopped.
	 */
	private HashMap<Object, Future<?>> threads = new HashMap<>();
	private static int EXECUTOR_CORE_THREADS = 6;

	public ThreadManager() {
		// These six core threads run tasks, loops and delayed jobs together; a further
		// long-running task waits in the queue until one frees.
		executor = new ScheduledThreadPoolExecutor(EXECUTOR_CORE_THREADS);
		executor.setMaximumPoolSize(Integer.MAX_VALUE);
	}

	/**
	 * @param task a task implementing Runnable to be executed on a thread using a thread pool.
	 */
	public synchronized void executeTask(Runnable task) {
		// Not recorded in threads, so stopThread cannot cancel it; terminateAllThreads still
		// interrupts it.
		executor.execute(task);
	}

	/**
	 * @param task a task implementing Runnable to be executed on a thread using a thread pool after
	 *        a delay.
	 * @param delay the delay in milliseconds
	 */
	public synchronized ScheduledFuture<?> executeWithDelay(Runnable task, int delay) {
		return executor.schedule(task, delay, TimeUnit.MILLISECONDS);
	}

	/**
	 * Starts a runnable as a thread.
	 *
	 * @param runnable A thread to start.
	 */
	public synchronized boolean startThread(Runnable runnable) {
		synchronized (threads) {
			if (threads.containsKey(runnable)) {
				return false;
			}
			Future<?> future = executor.submit(runnable);
			threads.put(runnable, future);
			return true;
		}
	}

	/**
	 * Starts a runnable as a loop, repeated every loopCycleTime milliseconds.
	 *
	 * @param runnable A thread to start.
	 */
	public synchronized boolean startLoop(Runnable runnable, long loopCycleTime) {
		synchronized (threads) {
			if (threads.containsKey(runnable)) {
				return false;
			}
			// First run is immediate; loopCycleTime must be positive or scheduleAtFixedRate
			// throws, and a run that throws suppresses later runs.
			ScheduledFuture<?> future = executor.scheduleAtFixedRate(runnable, 0, loopCycleTime, TimeUnit.MILLISECONDS);
			threads.put(runnable, future);
			return true;
		}
	}

	/**
	 * Stops the thread of the given runnable.
	 *
	 * @param runnable A thread to stop.
	 * @return True on success, false if no thread for the runnable is known.
	 */
	public synchronized boolean stopThread(Runnable runnable) {
		synchronized (threads) {
			if (!threads.containsKey(runnable)) {
				return false;
			}
			Future<?> future = threads.remove(runnable);
			// Interrupts a running task; returns false if it already finished or was cancelled,
			// but the entry is removed either way.
			return future.cancel(true);
		}
	}

	/**
	 * Stops the loop thread of the given runnable.
	 *
	 * @param runnable A thread to stop.
	 * @return True on success, false if no thread for the runnable is known.
	 */
	public synchronized boolean stopLoop(Runnable runnable) {
		return stopThread(runnable);
	}

	/**
	 * Kills all managed threads and pools.
	 *
	 * @throws InterruptedException if interrupted while waiting for termination
	 */
	public synchronized void terminateAllThreads() throws InterruptedException {
		synchronized (threads) {
			// Afterwards the executor rejects new tasks; it waits at most 2 seconds, then clears
			// the map whether or not all tasks ended.
			executor.shutdownNow();
			executor.awaitTermination(2, TimeUnit.SECONDS);
			threads.clear();
		}
	}
}
