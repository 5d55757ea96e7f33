// Stand-in for the ad library's banner view: the ad service is not rebuilt. The view keeps the
// banner's place on screen and shows nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * An empty view of the banner's size.
 */
public class AdView extends View {
	private final AdSize _size;

	/**
	 * adUnitId is ignored; the real AdView requests its ads with it.
	 */
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		_size = size;
	}

	/**
	 * Takes a load request; nothing is fetched.
	 */
	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (_size._width * density + 0.5f), widthMeasureSpec),
				resolveSize((int) (_size._height * density + 0.5f), heightMeasureSpec));
	}
}
