/*
 * Scheduled task that starts one network fetch for a FetchRequest and passes its outcome to
 * FetchResultTask.
 */
package com.heyzap.mediation;

import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.ResultFuture;
import com.heyzap.common.concurrent.ScheduledTask;
import com.heyzap.common.concurrent.TaskScheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

class FetchTask extends ScheduledTask {

  final CacheManager manager;
  final FetchRequest request;

  FetchTask(CacheManager manager, TaskScheduler scheduler, Executor executor, FetchRequest request) {
    super(scheduler, executor);
    this.manager = manager;
    this.request = request;
  }

  @Override
  public void run() {
    ResultFuture fetchFuture = request.fetcher.fetch(request.getOptions());
    // The fetch future is wrapped by FutureUtils.withTimeout using the request's timeoutMillis;
    // the listener is attached to that wrapper, not the raw fetch, and both use the CacheManager's
    // executor.
    ResultFuture timeout = FutureUtils.withTimeout(fetchFuture, this.manager.executor, request.timeoutMillis, TimeUnit.MILLISECONDS);
    timeout.addListener(new FetchResultTask(this, timeout), manager.executor);
  }

}
