// Stand-in for the analytics library's tracker factory: the analytics service is not rebuilt.
package com.melverio.api.tracker;

import android.content.Context;

public class EventTrackerGenerator {

	public static EventTracker get(Context context, String trackerId) {
		return new EventTracker();
	}
}
