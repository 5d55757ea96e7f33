/*
 * Stretches a texture along one axis only: the piece before the stretch region stays in place and
 * the piece after it is shifted by the growth in size, both written into one eight-vertex triangle
 * strip. setSize and setHorizontal rebuild the strip, and the size on the other axis stays at the
 * original.
 */
package com.melverio.game.drawable.frame;

import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.textures.utils.TranslateMatrix;
import com.melverio.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

public class Sweep9patch extends NinePatch{

	private boolean _horizontal = true; 
	
	public Sweep9patch(Texture texture, boolean horizontal) {
		super(texture);
		_horizontal = horizontal;
	}
	
	public Sweep9patch(Texture texture) {
		this(texture, true);
	}
	
	/**
	 * Rebuilds only when the direction actually changes.
	 */
	public void setHorizontal(boolean v){
		if(v == !_horizontal)
		{
			_horizontal = v;
			rebind();
		}
	}
	
	protected void init(){
		// Room for 8 vertices, two four-corner pieces.
		_verticesBytes = ByteUtil.byteBuffer(4 * 3 * 8);
		_textureBytes = ByteUtil.byteBuffer(4 * 2 * 8);
		
		_drawtype = GL10.GL_TRIANGLE_STRIP;
		_pointcount = 8;
	
	}
	
	protected void rebind(){
		FillBuffers f = TextureUtil.getFillBuffer();
		FrameFiller fillBuffer = f._fFiller;
		fillBuffer.clear();
		
		TranslateMatrix trans = f._simpleTm;
		trans.identity();
		
		final float textureMinX = _texture.getMinX();
		final float textureMaxX = _texture.getMaxX();
		final float textureMinY = _texture.getMinY();
		final float textureMaxY = _texture.getMaxY();
		
		if(_horizontal){
			
			fillBuffer.addPoints(textureMinX, textureMinY, _stretchx, textureMaxY, trans, _texture);
			// Shifts the far piece by the width gain; e.g. original 100, width 160 moves it 60.
			trans.translatef(_width - _originalw, 0, 0);
			fillBuffer.addPoints(_stretchx + _stretchwidth, textureMinY, textureMaxX, textureMaxY, trans, _texture);
		}else{
			float y2 = _stretchy;
			fillBuffer.addPoints(textureMinX, textureMinY, textureMaxX, textureMinY, textureMinX, y2, textureMaxX, y2, trans, _texture);
			y2 = _stretchy + _stretchheight;
			// Same shift vertically, by the height gain.
			trans.translatef(0, _height - _originalh, 0);
			fillBuffer.addPoints(textureMinX, y2, textureMaxX, y2, textureMinX, textureMaxY, textureMaxX, textureMaxY, trans, _texture);
		}

		fillBuffer.appendStrip(_verticesBytes, _textureBytes);
		_verticesBytes.position(0);
		_textureBytes.position(0);
	}
	
	@Override
	public void setSize(float newWidth, float newHeight) {
		// Sizes never shrink below the original and the non-stretching axis is pinned to its
		// original size; alignment is reapplied because offsets depend on size.
		if(newWidth < _originalw){
			newWidth = _originalw;
		}else if(!_horizontal){
			newWidth = _originalw;
		}
		
		if(newHeight < _originalh){
			newHeight = _originalh;
		}else if(_horizontal){
			newHeight = _originalh;
		}
		
		_width = newWidth;
		_height = newHeight;
		
		aline(_alinex, _aliney);
		rebind();
	}
	

}
