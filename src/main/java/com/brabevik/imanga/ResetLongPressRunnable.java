/*
 * Posted 800 ms after a cover long press so that cell taps open favorites again.
 */
package com.brabevik.imanga;

class ResetLongPressRunnable implements Runnable {

	final LongPressListener listener;

	ResetLongPressRunnable(LongPressListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.adapter.host.pendingReload = false;

	}

}
