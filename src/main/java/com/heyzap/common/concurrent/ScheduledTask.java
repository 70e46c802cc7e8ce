package com.heyzap.common.concurrent;

import java.util.concurrent.Executor;

/**
 * A task that its scheduler starts on the given executor.
 */
public abstract class ScheduledTask implements Runnable {
    private final TaskScheduler scheduler;
    private final Executor executor;

    public ScheduledTask(TaskScheduler scheduler, Executor executor) {
        this.scheduler = scheduler;
        this.executor = executor;
    }

    /**
     * Each call submits the task again, to the executor given at construction.
     */
    public void start() {
        scheduler.submit(this, executor);
    }
}
