// Stand-in for the prompt client library: shares the image and a text through the system's
// chooser.
package com.melverio.api.promptclient.util;

import android.app.Activity;
import android.content.Intent;

import com.melverio.api.promptclient.R;

public class ShareUtil {

	/**
	 * Shares the image at path (sent as a content URI; none when path is null) with the plain
	 * share text.
	 */
	public static void share(Activity activity, String path) {
		send(activity, activity.getString(R.string.share_content), path);
	}

	/**
	 * Shares the image with a text that names the score and, when mode is not null, the mode.
	 */
	public static void share(Activity activity, String score, String mode, String path) {
		send(activity, mode == null ? activity.getString(R.string.share_content_score, score)
				: activity.getString(R.string.share_content_score_mode, score, mode), path);
	}

	private static void send(Activity activity, String text, String path) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		if (path != null) {
			intent.putExtra(Intent.EXTRA_STREAM, ShareFileProvider.getUri(activity, path));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		activity.startActivity(Intent.createChooser(intent, "Share"));
	}
}
