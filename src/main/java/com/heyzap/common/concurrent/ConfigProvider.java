package com.heyzap.common.concurrent;

import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/**
 * The SDK's shared threads and settings.
 */
public class ConfigProvider implements ThreadFactory {
    /**
     * The setting that holds the base URL of the SDK's config and event server.
     */
    public static final String BASE_URL = "heyzap.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://med.heyzap.example/";

    /**
     * Must be created before the two pools below, which take it as their thread factory. Static
     * fields start in order, so moving it after them would hand the pools a null factory, and
     * their constructors throw on that.
     */
    private static final ConfigProvider threads = new ConfigProvider();
    /**
     * A scheduled pool never grows past its core size, so at most two timed tasks run at once.
     */
    private static final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(2, threads);
    private static final ExecutorService executor = Executors.newCachedThreadPool(threads);

    public static ScheduledThreadPoolExecutor getScheduler() {
        return scheduler;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    /**
     * The settings of the SDK's HTTP: the system properties, which hold the base URL (BASE_URL)
     * and the proxy settings; they are read on each request.
     */
    public static Properties getConfig() {
        return System.getProperties();
    }

    /**
     * Background threads that do not keep the process alive.
     */
    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "heyzap");
        // Daemon threads let the process exit while tasks are still queued or running.
        thread.setDaemon(true);
        return thread;
    }
}
