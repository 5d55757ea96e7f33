package com.melverio.game.textures.utils;

/**
 * Transform applied to vertex positions while a FrameFiller builds them.
 */
public interface ITransform {

	/**
	 * Transforms the point (x, y, z) stored at points[offset] in place.
	 */
	void transform(float[] points, int offset);
}
