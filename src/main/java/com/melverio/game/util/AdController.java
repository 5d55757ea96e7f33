package com.melverio.game.util;

import android.app.Activity;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.melverio.jewels.R;

/**
 * The ad banner under the GL view. INSTANCE is handed to the score and more-games screens.
 */
public class AdController {

	public static final AdController INSTANCE = new AdController();

	/**
	 * Private, so INSTANCE is the only instance.
	 */
	private AdController() {
	}

	/**
	 * Must run after setContentView, which puts the banner (id ad_area) into the layout.
	 */
	public static void loadAd(Activity activity) {
		AdView adView = activity.findViewById(R.id.ad_area);
		// Each call requests a new ad for the banner.
		adView.loadAd(new AdRequest());
	}
}
