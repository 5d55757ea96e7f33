package com.melverio.game;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Size of the screen in pixels and its orientation. _current exists from the start; the activity
 * fills it in onCreate and the renderer updates it with the surface size.
 */
public class Screen {

	/**
	 * Shared instance; width, height and orientation read 0 until an init call or onChange.
	 */
	public static final Screen _current = new Screen();

	/**
	 * Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE, undefined (0) until an init call.
	 */
	public int _orientation;

	private int _width;

	private int _height;

	/**
	 * Takes the display size with the short side as width.
	 */
	public void initScreenPortrait(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Min and max give the same result whichever way the device is held when this runs.
		_width = Math.min(dm.widthPixels, dm.heightPixels);
		_height = Math.max(dm.widthPixels, dm.heightPixels);
		_orientation = Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * Takes the display size with the long side as width.
	 */
	public void initScreenLandscape(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		_width = Math.max(dm.widthPixels, dm.heightPixels);
		_height = Math.min(dm.widthPixels, dm.heightPixels);
		_orientation = Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Called with the GL surface size, which replaces the display size; the orientation stays.
	 */
	public void onChange(int width, int height) {
		// No swap here: the surface size is taken as given, so width may be the long side even
		// after initScreenPortrait.
		_width = width;
		_height = height;
	}

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}
}
