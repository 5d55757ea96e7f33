// Stand-in for the analytics library's tracker: the analytics service is not rebuilt, so a
// session's start, commit and stop send nothing anywhere.
package com.melverio.api.tracker;

public class EventTracker {

	EventTracker() {
	}

	public void start() {
	}

	public void commit() {
	}

	public void stop() {
	}
}
