// Stand-in for the prompt client library: opens the store's list of the maker's games.
package com.melverio.api.promptclient.more;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MoreHelper {

	/**
	 * The ad argument is taken and not used.
	 */
	public static void showMoreGames(Activity activity, Object ad) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:Melverio")));
	}
}
