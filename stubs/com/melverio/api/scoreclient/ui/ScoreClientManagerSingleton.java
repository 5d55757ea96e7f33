// Stand-in for the score client library: holds the one score client of the process.
package com.melverio.api.scoreclient.ui;

import android.app.Application;

public class ScoreClientManagerSingleton {
	private static ScoreClientManager _manager;

	/**
	 * Call once from the Application before any get.
	 */
	public static ScoreClientManager init(Application app) {
		_manager = new ScoreClientManager(app);
		return _manager;
	}

	public static ScoreClientManager get() {
		return _manager;
	}
}
