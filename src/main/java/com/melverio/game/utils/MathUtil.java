package com.melverio.game.utils;

/**
 * Angle conversion for FloatMath.sin and cos, which take radians.
 */
public class MathUtil {

	private static final float RADIANS_PER_DEGREE = (float) (Math.PI / 180);

	public static float toRadians(float degrees) {
		return degrees * RADIANS_PER_DEGREE;
	}

	/**
	 * Reads its argument as an angle in degrees (Circle's start angle, 90 by default, is one) and
	 * returns it in radians, like toRadians.
	 */
	public static float toDegrees(float degrees) {
		return toRadians(degrees);
	}
}
