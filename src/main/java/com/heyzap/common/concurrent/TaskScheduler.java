package com.heyzap.common.concurrent;

import java.util.concurrent.Executor;

/**
 * Starts scheduled tasks on the executor each of them names.
 */
public class TaskScheduler {
    void submit(ScheduledTask task, Executor executor) {
        // No delay or ordering of its own: the task goes straight to the executor.
        executor.execute(task);
    }
}
