package com.heyzap.mediation.config;

import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.ResultFuture;

/**
 * Hands a loaded config to its callback; a config that failed to load reaches no callback.
 */
class ConfigReadyTask implements Runnable {
    final ConfigCallback callback;
    final ResultFuture<MediationConfig> future;

    ConfigReadyTask(ConfigCallback callback, ResultFuture<MediationConfig> future) {
        this.callback = callback;
        this.future = future;
    }

    @Override
    public void run() {
        // A future that holds no config gives the null default. The callback is then skipped
        // rather than told of a failure.
        MediationConfig config = FutureUtils.getOrDefault(future, null);
        if (config != null) {
            callback.onConfig(config);
        }
    }
}
