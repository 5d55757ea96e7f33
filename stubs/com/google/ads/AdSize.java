// Stand-in for the ad library's banner size: the ad service is not rebuilt.
package com.google.ads;

/**
 * A banner size in dp.
 */
public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int _width;
	final int _height;

	private AdSize(int width, int height) {
		_width = width;
		_height = height;
	}
}
