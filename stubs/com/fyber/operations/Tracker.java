// Stand-in for the Fyber SDK's Tracker (readable core): sends one tracking event.
package com.fyber.operations;

public interface Tracker {
	void track(String event);
}
