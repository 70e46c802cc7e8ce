package com.heyzap.mediation;

import com.heyzap.internal.AdFormat;

/**
 * One request or show for a format, stamped with wall-clock time when it is created.
 */
class TimedEvent
{
	public final AdFormat adType;
	public final long timestamp;
	public final boolean isShow; // flag to indicate that the event is a show instead of a request

	public TimedEvent(AdFormat type, boolean isShow) {
		this.adType = type;
		this.timestamp = System.currentTimeMillis();
		this.isShow = isShow;
	}
}
