/*
 * A texture region whose bounds are an inner rectangle (_vx, _vy, _vw, _vh) instead of the full
 * frame; its Y values count from the top and are flipped against _height.
 */
package com.melverio.game.textures;

public class PlistTexture extends Texture{

	public float _vx;
	public float _vy;
	public float _vw;
	public float _vh;
	
	public PlistTexture(OpenGLImage nativeImg, float x, float y, float width, float height, float vx, float vy, float vw, float vh) {
		super(nativeImg, x, y, width, height);
		_vx = vx;
		_vy = vy;
		_vw = vw;
		_vh = vh;
	}
	
	public PlistTexture(OpenGLImage nativeImg, float x, float y, float width, float height, float vx, float vy, float vw, float vh, int row, int col) {
		super(nativeImg, x, y, width, height, row, col);
		_vx = vx;
		_vy = vy;
		_vw = vw;
		_vh = vh;
	}

	@Override
	public float getMinX() {
		return _vx;
	}

	@Override
	public float getMaxX() {
		return _vx + _vw;
	}

	@Override
	public float getMinY() {
		// E.g. _height 100, _vy 10, _vh 30 give minY 60 and maxY 90.
		return _height - _vy - _vh;
	}

	@Override
	public float getMaxY() {
		return _height - _vy;
	}
	
}
