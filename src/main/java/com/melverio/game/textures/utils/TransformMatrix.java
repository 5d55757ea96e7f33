package com.melverio.game.textures.utils;

/**
 * Affine transform that starts as identity and, like glTranslatef and glRotatef, multiplies each
 * new step on the right, so the last call applies to the points first.
 */
public class TransformMatrix implements ITransform {

	/**
	 * Rows of a 3x4 matrix: the 3x3 linear part in columns 0 to 2, translation in column 3.
	 */
	private final float[] _m = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0 };

	public void translatef(float x, float y, float z) {
		for (int r = 0; r < 12; r += 4) {
			// Right-multiplying a translation adds the linear part applied to (x, y, z) to the
			// translation column; the 3x3 part is unchanged.
			_m[r + 3] += _m[r] * x + _m[r + 1] * y + _m[r + 2] * z;
		}
	}

	/**
	 * Rotates by angle degrees, counterclockwise, about the axis (x, y, z).
	 */
	public void rotatef(float angle, float x, float y, float z) {
		// The axis must be non-zero: length 0 makes every entry NaN.
		float len = (float) Math.sqrt(x * x + y * y + z * z);
		x /= len;
		y /= len;
		z /= len;
		double a = Math.toRadians(angle);
		float c = (float) Math.cos(a), s = (float) Math.sin(a), t = 1 - c;
		float[] rot = { t * x * x + c, t * x * y - s * z, t * x * z + s * y,
				t * x * y + s * z, t * y * y + c, t * y * z - s * x,
				t * x * z - s * y, t * y * z + s * x, t * z * z + c };
		for (int r = 0; r < 12; r += 4) {
			// The row's old values are copied first because the row is overwritten while they are
			// still needed.
			float m0 = _m[r], m1 = _m[r + 1], m2 = _m[r + 2];
			for (int col = 0; col < 3; col++) {
				// New row = old row times rot; the translation column is untouched, as the
				// rotation is about the current origin.
				_m[r + col] = m0 * rot[col] + m1 * rot[3 + col] + m2 * rot[6 + col];
			}
		}
	}

	@Override
	public void transform(float[] points, int offset) {
		float x = points[offset], y = points[offset + 1], z = points[offset + 2];
		for (int r = 0; r < 3; r++) {
			// Example: translatef(5, 0, 0) then rotatef(90, 0, 0, 1) sends (1, 0, 0) to (0, 1, 0),
			// then to (5, 1, 0).
			points[offset + r] = _m[r * 4] * x + _m[r * 4 + 1] * y + _m[r * 4 + 2] * z + _m[r * 4 + 3];
		}
	}
}
