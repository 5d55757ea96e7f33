/*
 * Textured rectangle drawn as a four-vertex triangle strip. Every bind path clears the shared
 * frame filler, adds the corners of a texture region through a transform (identity unless one is
 * given), and copies positions and texture coordinates into this frame's buffers, rewound so GL
 * reads from the start.
 */
package com.melverio.game.drawable.frame;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.ITransform;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.textures.utils.TranslateMatrix;
import com.melverio.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

public class Frame extends CommonDrawable{
	
	/**
	 * Allocates 4 vertices: 3 position floats and 2 texture floats, 4 bytes each.
	 */
	protected void init(){
		_verticesBytes = ByteUtil.byteBuffer(4 * 3 * 4);
		_textureBytes = ByteUtil.byteBuffer(4 * 2 * 4);
			
		_drawtype = GL10.GL_TRIANGLE_STRIP;
		_pointcount = 4;
	}
	
	public Frame(Texture t) {
		init();
		this._texture = t;
		this._width = t._width;
		this._height = t._height;
		
		bind(_texture.getMinX(), _texture.getMinY(), _texture.getMaxX(), _texture.getMaxY());
	}

	public Frame(Texture t, ITransform tm) {
		init();
		this._texture = t;
		this._width = t._width;
		this._height = t._height;
		
		bindVisiable(tm);
	}
	
	/**
	 * No texture is set, so resetTexture must run before any bind.
	 */
	public Frame() {
		init();
	}
	

	protected void bindVisiable(){
		FillBuffers f = TextureUtil.getFillBuffer();
		TranslateMatrix tm = f._simpleTm;
		tm.identity();
		bind(_texture.getMinX(), _texture.getMinY(), _texture.getMaxX(), _texture.getMaxY(), tm);
	}
	
	/**
	 * Replaces the texture and takes its size, then rebuilds both buffers with an identity
	 * transform.
	 */
	public void resetTexture(Texture t){
		this._texture = t;
		this._width = t._width;
		this._height = t._height;
		
		FillBuffers f = TextureUtil.getFillBuffer();
		TranslateMatrix tm = f._simpleTm;
		tm.identity();
		bind(_texture.getMinX(), _texture.getMinY(), _texture.getMaxX(), _texture.getMaxY(), tm);
	}
	
	protected void bindVisiable(ITransform tm){
		bind(_texture.getMinX(), _texture.getMinY(), _texture.getMaxX(), _texture.getMaxY(), tm);
	}
	protected void bind(float l, float b, float r, float t){
		FillBuffers f = TextureUtil.getFillBuffer();
		TranslateMatrix tm = f._simpleTm;
		tm.identity();
		bind(l, b, r, t, tm);
	}
	
	/**
	 * l, b, r, t are texture region bounds; the shared filler's contents are replaced, so results
	 * must be copied out here before another bind.
	 */
	protected void bind(float l, float b, float r, float t, ITransform trans){
		FillBuffers f = TextureUtil.getFillBuffer();
		FrameFiller fillBuffer = f._fFiller;
		fillBuffer.clear();
		fillBuffer.addPoints(l, b, r, t, trans, _texture);
		
		fillBuffer.appendStrip(_verticesBytes, _textureBytes);
		_verticesBytes.position(0);
		_textureBytes.position(0);
	}
	
}
