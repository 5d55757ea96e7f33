// Stand-in for the score client library: its name dialog, score submit and high-score screen,
// built in code. The online score server is not rebuilt (see ScoreClientManager.submit).
package com.melverio.api.scoreclient.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.melverio.api.scoreclient.widget.UsernameEdit;

/**
 * The ad arguments are taken and not used.
 */
public class HighScoresHelper {
	/** The activity's dialog id of the name dialog (its onCreateDialog makes it). */
	private static final int DIALOG_INPUT_NAME = 1111;

	/** The score waiting for a name, set while the name dialog is asked for. */
	private static boolean _pending;
	private static int _pendingMode;
	private static int _pendingScore;

	/**
	 * The name dialog. OK reports the typed text to the listener, or to the activity when the
	 * listener is null and the activity is one, and then submits a waiting score under it unless
	 * it is blank.
	 */
	public static Dialog createInputNameDialog(Activity activity, OnSubmitListener listener) {
		final OnSubmitListener target = listener != null ? listener
				: activity instanceof OnSubmitListener ? (OnSubmitListener) activity : null;
		final UsernameEdit edit = new UsernameEdit(activity);
		return new AlertDialog.Builder(activity).setTitle("Please input your name").setView(edit)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					String name = edit.getText().toString();
					if (target != null) {
						target.OnSubmit(name);
					}
					if (_pending && name.trim().length() > 0) {
						_pending = false;
						ScoreClientManagerSingleton.get().submit(_pendingMode, name.trim(), _pendingScore);
					}
				}).setNegativeButton(android.R.string.cancel, null).create();
	}

	/**
	 * Submits the score under the local user name and reports OnSubmit(null); while that name is
	 * still the default, asks for a name first through the activity's name dialog.
	 */
	@SuppressWarnings("deprecation")
	public static void submitHighScore(Activity activity, Object ad, int gameMode, int score,
			OnSubmitListener listener) {
		ScoreClientManager manager = ScoreClientManagerSingleton.get();
		String name = manager.getLocalUserName();
		if (name.equals(ScoreClientManager.DEFAULT_NAME)) {
			_pending = true;
			_pendingMode = gameMode;
			_pendingScore = score;
			activity.showDialog(DIALOG_INPUT_NAME);
		} else {
			manager.submit(gameMode, name, score);
			listener.OnSubmit(null);
		}
	}

	/**
	 * Shows the mode's local table: rank, name, score. Only the local table exists, so local
	 * changes nothing.
	 */
	public static void showHighScores(Activity activity, Object ad, int gameMode, boolean local) {
		ScoreClientManager manager = ScoreClientManagerSingleton.get();
		Theme theme = manager._theme;
		float density = activity.getResources().getDisplayMetrics().density;
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(theme._color);
		bg.setStroke((int) (2 * density + 0.5f), theme._edgeColor);
		TableLayout table = new TableLayout(activity);
		table.setBackground(bg);
		table.setStretchAllColumns(true);
		int pad = (int) (8 * density + 0.5f);
		table.setPadding(pad, pad, pad, pad);
		addRow(table, theme, Typeface.BOLD, "Rank", "Name", "Score");
		Cursor c = manager.queryScores(gameMode);
		while (c.moveToNext()) {
			addRow(table, theme, Typeface.NORMAL, String.valueOf(c.getPosition() + 1),
					c.getString(0), String.valueOf(c.getInt(1)));
		}
		if (c.getCount() == 0) {
			addRow(table, theme, Typeface.NORMAL, "No score yet");
		}
		c.close();
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(table);
		new AlertDialog.Builder(activity).setTitle("High scores: " + manager.getModeTitle(gameMode))
				.setView(scroll).setPositiveButton("Close", null).show();
	}

	private static void addRow(TableLayout table, Theme theme, int style, String... cells) {
		TableRow row = new TableRow(table.getContext());
		for (String cell : cells) {
			TextView tv = new TextView(table.getContext());
			tv.setText(cell);
			tv.setTextColor(theme._edgeColor);
			tv.setTypeface(null, style);
			row.addView(tv);
		}
		table.addView(row);
	}
}
