/*
 * Configures the score client once, when the application process starts and before any activity
 * runs. It initialises the ScoreClientManager singleton, registers the two mode titles, and keeps
 * fifteen local high scores. It also sets a colour theme and an input hint for the username field.
 */
package com.melverio.jewels;

import android.app.Application;
import android.graphics.Color;

import com.melverio.api.scoreclient.ui.ScoreClientManager;
import com.melverio.api.scoreclient.ui.ScoreClientManagerSingleton;
import com.melverio.api.scoreclient.ui.Theme;
import com.melverio.api.scoreclient.widget.UsernameEdit;

public class GameApplication extends Application {
	
	/**
	 * Asset name that MainActivity copies out with ShareFileUtil and attaches when the player
	 * shares from the cover or game-over scene.
	 */
	public static final String SHARE_FILE = "share.jpg";
	public final static String[] _modeTitles = new String[] { "Action", "Classic" };
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// init ScoreClient
		ScoreClientManager scoreClientManager = ScoreClientManagerSingleton.init(this); 
		// set game modes
		scoreClientManager.setModes(_modeTitles);
		// set local highScores size
		scoreClientManager.setLocalScoreListSize(15);
		// optional, setup theme for score ui
		int color = Color.rgb(91, 192, 251);
		int edgeColor = Color.rgb(255, 255, 255);
		Theme theme = new Theme(color, edgeColor);
		scoreClientManager.setTheme(theme);
		UsernameEdit.setInputHint("Tap to input");
	}
}
