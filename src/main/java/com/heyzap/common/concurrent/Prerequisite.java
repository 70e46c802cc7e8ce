package com.heyzap.common.concurrent;

import java.util.concurrent.Executor;

/**
 * A condition that tasks wait for, such as a future that must be done first.
 */
public interface Prerequisite {
    /**
     * The task runs on the executor once the condition is met, at once if it is met already.
     */
    void addListener(Runnable task, Executor executor);
}
