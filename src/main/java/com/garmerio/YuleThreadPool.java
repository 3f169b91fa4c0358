/*
 * Gives the process one shared executor, built when the class loads. Tasks passed to execute run
 * on its thread, not the caller's, and execute returns at once.
 */
package com.garmerio;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One worker thread, so tasks run one after another in the order they are given.
 */
public class YuleThreadPool {
	private static final YuleThreadPool instance = new YuleThreadPool();

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static YuleThreadPool getInstance() {
		return instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
