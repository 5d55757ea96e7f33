/*
 * Keeps a running offset that translatef calls add up and identity zeroes; transform shifts a
 * stored xyz point by it in place.
 */
package com.melverio.game.textures.utils;

/**
 * Translation-only transform.
 */
public class TranslateMatrix implements ITransform {

	private float _x, _y, _z;

	public void identity() {
		_x = _y = _z = 0;
	}

	/**
	 * Adds to the current translation.
	 */
	public void translatef(float x, float y, float z) {
		_x += x;
		_y += y;
		_z += z;
	}

	@Override
	public void transform(float[] points, int offset) {
		// Needs points[offset + 2] to exist.
		points[offset] += _x;
		points[offset + 1] += _y;
		points[offset + 2] += _z;
	}
}
