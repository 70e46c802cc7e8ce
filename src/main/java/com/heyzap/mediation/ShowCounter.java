/*
 * Keeps one counter per ad format and runs the registered callbacks after every recorded event. A
 * request adds one while a show sets the count to 1000: two requests give 2, a show then gives
 * 1000, and one more request gives 1001.
 */
package com.heyzap.mediation;

import com.heyzap.internal.AdFormat;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class ShowCounter
{
	private final ConcurrentHashMap<AdFormat, AtomicInteger> counts = new ConcurrentHashMap<AdFormat, AtomicInteger>();
	private final List<ExecutorTask> callbacks = new CopyOnWriteArrayList<ExecutorTask>();

	public void recordRequest(AdFormat adType)
	{
		this.recordEvent(new TimedEvent(adType, false));
	}

	public void recordShow(AdFormat adType)
	{
		this.recordEvent(new TimedEvent(adType, true));
	}

	public void recordEvent(TimedEvent event)
	{
		// putIfAbsent makes sure an entry exists before get, even when two threads record the
		// first event for a format at once.
		this.counts.putIfAbsent(event.adType, new AtomicInteger(0));
		if(event.isShow)
		{
			this.counts.get(event.adType).set(1000);
		}
		else
		{
			this.counts.get(event.adType).addAndGet(1);
		}
		this.notifyCallbacks();
	}

	public int getCount(AdFormat adType) {
		AtomicInteger count = this.counts.get(adType);
		if(count == null)
		{
			// we've never seen this adType before, so it's 0
			return 0;
		}
		return count.get();
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public Map<AdFormat, AtomicInteger> getCounts()
	{
		return counts;
	}

	public void addCallback(Runnable callback, ExecutorService executor)
	{
		this.callbacks.add(new ExecutorTask(callback, executor));
	}

	public void removeCallback(Runnable callback)
	{
		this.callbacks.remove(new ExecutorTask(callback, null));
	}

	private void notifyCallbacks()
	{
		// Each callback is submitted to its own executor; the copy-on-write list lets callbacks be
		// added or removed while this loop runs.
		for (ExecutorTask task : this.callbacks)
		{
			task.executor.submit(task.task);
		}
	}


}
