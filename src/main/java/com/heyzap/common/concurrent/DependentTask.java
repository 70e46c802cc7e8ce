package com.heyzap.common.concurrent;

import java.util.concurrent.Executor;

/**
 * A task that waits for its prerequisite from the moment it is made, then executes once on the
 * executor.
 */
public abstract class DependentTask implements Runnable {

    public DependentTask(Prerequisite prerequisite, Executor executor) {
        // Registering here means execute can run before a subclass constructor ends, when the
        // prerequisite is met already.
        prerequisite.addListener(this, executor);
    }

    @Override
    public void run() {
        execute();
    }

    public abstract void execute();
}
