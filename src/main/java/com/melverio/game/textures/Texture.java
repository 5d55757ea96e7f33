/*
 * A rectangular region of an OpenGLImage, optionally split into a row-by-column grid, that maps
 * pixel positions inside the region to texture coordinates of the whole image and binds, or
 * uploads into, that image through the GLTextures manager given to setTextures.
 */
package com.melverio.game.textures;

import android.graphics.Bitmap;

import com.melverio.game.textures.utils.ITextureMapper;
import com.melverio.game.textures.utils.TextureUtil;

import javax.microedition.khronos.opengles.GL10;

public class Texture implements ITextureMapper {

	public float _x = 0;
	public float _y = 0;
	public float _width = 0;
	public float _height = 0;
	public int _row = 1;
	public int _col = 1;
	public float _scale = 1;
	public OpenGLImage _nativeRef;
	public byte[] _tileBytes;
	/**
	 * Set by GLTextures.init or copied by subTexture; bind and reload need it.
	 */
	private GLTextures _textures;

	public Texture(OpenGLImage nativeImg, float x, float y, float width,
			float height) {
		_nativeRef = nativeImg;
		_x = x;
		_y = y;
		_width = width;
		_height = height;
	}

	public Texture(OpenGLImage nativeImg, float x, float y, float width,
			float height, int row, int col) {
		this(nativeImg, x, y, width, height);
		_row = row;
		_col = col;
		_tileBytes = TextureUtil.split(this);
	}

	public Texture(OpenGLImage nativeImg, float width, float height) {
		this(nativeImg, 0, 0, width, height);
	}

	public Texture(OpenGLImage nativeImg, float width, float height, int row,
			int col) {
		this(nativeImg, 0, 0, width, height);
		_row = row;
		_col = col;
		_tileBytes = TextureUtil.split(this);
	}

	@Override
	public float getTextureX(float pxX) {
		return _nativeRef.getTextureX(_x + pxX);
	}

	@Override
	public float getTextureY(float pxY) {
		// Y is flipped so pxY counts up from the region's bottom; e.g. _y 10, _height 20, pxY 0
		// give image row 30, which is then divided by the image height.
		return _nativeRef.getTextureY(_y + _height - pxY);
	}

	public float getPicX(float pxX) {
		return _nativeRef.getTextureX(_x + pxX);
	}

	public float getPicY(float pxY) {
		// Unlike getTextureY, no flip.
		return _nativeRef.getTextureY(_y + pxY);
	}

	public void bind(GL10 gl) {
		_textures.bindTexture(_nativeRef, gl);
	}

	public float getSplitWidth() {
		// Width of one grid cell, e.g. 128 wide with 4 columns gives 32.
		return _width / _col;
	}

	public float getSplitHeight() {
		return _height / _row;
	}

	/**
	 * Changes only the grid size; _tileBytes stays as the constructor computed it.
	 */
	public void setTiles(int row, int colomn) {
		_row = row;
		_col = colomn;
	}

	public float getMinX() {
		return 0;
	}

	public float getMaxX() {
		return _width;
	}

	public float getMinY() {
		return 0;
	}

	public float getMaxY() {
		return _height;
	}
	
	public void reload(GL10 gl, Bitmap bitmap) {
		reload(gl, bitmap, 0, 0);
	}
	
	public void reload(GL10 gl, Bitmap bitmap, int offsetx, int offsety) {
		// The region's origin is truncated to whole pixels and added to the offset, so the bitmap
		// lands inside this region of the shared image.
		_textures.loadSubtexture(gl, _nativeRef._index, bitmap, (int)_x + offsetx, (int)_y + offsety);
	}
	
	public Texture subTexture() {
		// Zero-sized region on the same image and manager, which can be sized afterwards with set.
		Texture newtexture = new Texture(_nativeRef, 0, 0);
		newtexture._textures = _textures;
		return newtexture;
	}
	
	public void setTextures(GLTextures textures) {
		_textures = textures;
	}
	
	public void set(float x, float y, float width, float height) {
		_x = x;
		_y = y;
		_width = width;
		_height = height;
	}
}
