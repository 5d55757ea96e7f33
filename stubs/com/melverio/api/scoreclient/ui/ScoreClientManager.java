// Stand-in for the score client library: the local part is real. Each mode has a table of the
// best scores on this device (a SQLite database), and the local user name is kept in
// SharedPreferences. The online score server is not rebuilt: submitted scores go to a local
// "submitted" table and nothing leaves the device.
package com.melverio.api.scoreclient.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;

/**
 * Local high scores per mode index. Any mode index gets a table, named or not.
 */
public class ScoreClientManager {
	static final String DEFAULT_NAME = "me";
	private static final String KEY_NAME = "user_name";

	private final SharedPreferences _prefs;
	private final SQLiteOpenHelper _helper;
	private String[] _modes = new String[0];
	private int _listSize = 10;
	Theme _theme = new Theme(Color.BLACK, Color.WHITE);

	ScoreClientManager(Context context) {
		_prefs = context.getSharedPreferences("scoreclient", Context.MODE_PRIVATE);
		_helper = new SQLiteOpenHelper(context, "scoreclient.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE scores (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " mode INTEGER, name TEXT, score INTEGER)");
				db.execSQL("CREATE TABLE submitted (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " mode INTEGER, name TEXT, score INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * Titles of the modes, by mode index.
	 */
	public void setModes(String[] modeTitles) {
		_modes = modeTitles;
	}

	/**
	 * How many scores each mode's table keeps.
	 */
	public void setLocalScoreListSize(int size) {
		_listSize = size;
	}

	public void setTheme(Theme theme) {
		_theme = theme;
	}

	/**
	 * The name new scores are recorded under, "me" until set.
	 */
	public String getLocalUserName() {
		return _prefs.getString(KEY_NAME, DEFAULT_NAME);
	}

	public void setLocalUserName(String name) {
		_prefs.edit().putString(KEY_NAME, name).commit();
	}

	/**
	 * Records the score under the local user name in the mode's table and drops what falls below
	 * the table's size. Returns the new entry's id, or -1 when the score did not make the table.
	 */
	public int onGamePlayEnded(int score, int gameMode) {
		SQLiteDatabase db = _helper.getWritableDatabase();
		long id = insert(db, "scores", gameMode, getLocalUserName(), score);
		// Equal scores rank in the order they were made, so a new one drops first.
		db.execSQL("DELETE FROM scores WHERE mode = ? AND _id NOT IN (SELECT _id FROM scores"
				+ " WHERE mode = ? ORDER BY score DESC, _id LIMIT ?)",
				new Object[] { gameMode, gameMode, _listSize });
		return DatabaseUtils.queryNumEntries(db, "scores", "_id = ?",
				new String[] { String.valueOf(id) }) > 0 ? (int) id : -1;
	}

	/**
	 * Renames the entry that onGamePlayEnded returned the id of.
	 */
	public void updateScoreUser(int scoreId, String name) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		_helper.getWritableDatabase().update("scores", values, "_id = ?",
				new String[] { String.valueOf(scoreId) });
	}

	String getModeTitle(int mode) {
		return mode >= 0 && mode < _modes.length ? _modes[mode] : "Mode " + (mode + 1);
	}

	/**
	 * The mode's table, best first: name, score.
	 */
	Cursor queryScores(int mode) {
		return _helper.getReadableDatabase().query("scores", new String[] { "name", "score" },
				"mode = ?", new String[] { String.valueOf(mode) }, null, null, "score DESC, _id");
	}

	/**
	 * The score server's stand-in: keeps the submitted score on the device.
	 */
	void submit(int mode, String name, int score) {
		insert(_helper.getWritableDatabase(), "submitted", mode, name, score);
	}

	private static long insert(SQLiteDatabase db, String table, int mode, String name, int score) {
		ContentValues values = new ContentValues();
		values.put("mode", mode);
		values.put("name", name);
		values.put("score", score);
		return db.insert(table, null, values);
	}
}
