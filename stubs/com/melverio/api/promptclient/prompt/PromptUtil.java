// Stand-in for the prompt client library: the prompt server is not rebuilt, so the prompt is a
// plain dialog asking to rate the game in the store.
package com.melverio.api.promptclient.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.melverio.api.promptclient.R;

public class PromptUtil {

	/**
	 * Rate opens the app's store page; Later closes the dialog.
	 */
	public static void show(final Activity activity) {
		String name = activity.getString(R.string.app_name);
		new AlertDialog.Builder(activity).setTitle(name)
				.setMessage("Enjoying " + name + "? Please take a moment to rate it.")
				.setPositiveButton("Rate", (dialog, which) -> activity.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + activity.getPackageName()))))
				.setNegativeButton("Later", null).show();
	}
}
