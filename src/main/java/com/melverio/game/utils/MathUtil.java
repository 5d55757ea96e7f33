package com.melverio.game.utils;

/**
 * Angle conversion for FloatMath.sin and cos, which take radians.
 */
public class MathUtil {

	/**
	 * 180 degrees gives about 3.1415927.
	 */
	private static final float RADIANS_PER_DEGREE = (float) (Math.PI / 180);

	public static float toRadians(float degrees) {
		return degrees * RADIANS_PER_DEGREE;
	}
}
