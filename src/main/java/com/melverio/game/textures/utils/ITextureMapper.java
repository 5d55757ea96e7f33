package com.melverio.game.textures.utils;

/**
 * Maps pixel coordinates inside a texture region, y measured up from the region's bottom, to GL
 * texture coordinates.
 */
public interface ITextureMapper {

	/**
	 * Results are in GL texture units, 0 to 1 across the whole texture.
	 */
	float getTextureX(float pxX);

	float getTextureY(float pxY);
}
