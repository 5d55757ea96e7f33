package com.melverio.game.textures;

/**
 * Filter and wrap values given to glTexParameterx when an image is uploaded.
 */
public class TextureParameters {
	/**
	 * Each holds a GL10 constant such as GL_LINEAR or GL_CLAMP_TO_EDGE.
	 */
	public int textureMagFilter;
	public int textureMinFilter;
	public int textureWrapS;
	public int textureWrapT;
}
