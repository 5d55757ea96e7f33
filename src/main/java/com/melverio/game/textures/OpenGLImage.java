/*
 * One source image: its asset path, its pixel size, its GL load state and slot index, and
 * conversion of pixel positions into 0–1 texture coordinates.
 */
package com.melverio.game.textures;

public class OpenGLImage {
	public String _path;
	public float _imgwidth;
	public float _imgheight;
	public boolean _loaded;
	public TextureParameters _param;
	public int _index;
	
	public OpenGLImage(String path, float width, float height) {
		_path = path;
		_imgwidth = width;
		_imgheight = height;
	}
	
	public float getTextureX(float pxX) {
		return pxX / _imgwidth;
	}
	
	public float getTextureY(float pxY) {
		return pxY / _imgheight;
	}
}
