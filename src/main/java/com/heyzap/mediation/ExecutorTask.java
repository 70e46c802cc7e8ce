/*
 * Pairs a runnable with the executor that ShowCounter submits it to.
 */
package com.heyzap.mediation;

import java.util.concurrent.ExecutorService;

class ExecutorTask
{
	final Runnable task;
	final ExecutorService executor;

	ExecutorTask(Runnable task, ExecutorService executor) {
		this.task = task;
		this.executor = executor;
	}

	/**
	 * Equality and hash use only the task, so removeCallback can find an entry by building one
	 * with a null executor.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}

		ExecutorTask that = (ExecutorTask) o;

		if (!task.equals(that.task))
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		return task.hashCode();
	}
}
