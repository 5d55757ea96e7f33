/*
 * Draws a rectangle with a solid or per-vertex color and no texture. The constructor fills a
 * four-vertex triangle-strip position buffer through the shared frame filler and allocates a
 * four-entry RGBA float buffer; the setColor overloads rewrite all four entries from one color,
 * two colors repeated, or four colors. drawing turns off texturing and turns on the color array
 * around the draw, restoring both afterwards.
 */
package com.melverio.game.drawable.frame;

import android.graphics.Color;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.utils.ByteUtil;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ColorFrame extends CommonDrawable {
	
	protected ByteBuffer _colorBuffer;
	
	public ColorFrame(float width, float height, int argb) {
		this(width, height);
		setColor(argb);
	}
	
	public ColorFrame(float width, float height, float r, float g, float b, float a) {
		this(width, height);
		setColor(r, g, b, a);
	}
	
	public ColorFrame(float width, float height) {
		// Both buffers hold 4 vertices: 3 position floats or 4 color floats, 4 bytes each.
		_verticesBytes = ByteUtil.byteBuffer(4 * 3 * 4);
		_colorBuffer = ByteUtil.byteBuffer(4 * 4 * 4);
		
		_drawtype = GL10.GL_TRIANGLE_STRIP;
		_pointcount = 4;
		
		setSize(width, height);
	}
	
	public static ColorFrame createMask(float width, float height){
		return new ColorFrame(width, height, Color.argb(255, 255, 255, 255));
	}
	
	public void setSize(float width, float height){
		this._width = width;
		this._height = height;
		
		FillBuffers f = TextureUtil.getFillBuffer();
		FrameFiller fillBuffer = f._fFiller;
		// The filler is shared scratch space, so it is cleared before use.
		fillBuffer.clear();
		fillBuffer.addVectorPoints(0, 0, this._width, this._height);
		fillBuffer.appendStripV(_verticesBytes);
		
		_verticesBytes.position(0);
	}
	
	public void setColor(float r, float g, float b, float a){
		for(int i = 0; i < 4; i++){
			appendColor(_colorBuffer, r, g, b, a);
		}
		// Rewinding lets GL read from the first color and lets the next setColor overwrite from
		// the start; without it the next write would run past the 64-byte buffer.
		_colorBuffer.position(0);
	}
	
	
	/**
	 * Splits 0xAARRGGBB into bytes scaled to 0..1; e.g. 0x80FF0000 gives r 1, g 0, b 0, a 128/255.
	 */
	public void setColor(int argb){
		float blue = argb & 0xff;
		argb >>= 8;
		float green = argb & 0xff;
		argb >>= 8;
		float red = argb & 0xff;
		argb >>= 8;
		float alpha = argb & 0xff;
		
		setColor(red / 255, green / 255, blue / 255,  alpha / 255);
	}
	
	/**
	 * Eight floats are two RGBA colors written twice in order (c0, c1, c0, c1); sixteen are one
	 * per vertex; any other length leaves the colors unchanged.
	 */
	public void setColor(float[] colors){
		if(colors.length == 8){
			for(int j = 0; j < 2; j++)
			for(int i = 0, l = colors.length; i < l; i += 4){
				appendColor(_colorBuffer, colors, i);
			}
			_colorBuffer.position(0);
		}else if(colors.length == 16){
			for(int i = 0, l = colors.length; i < l; i += 4){
				appendColor(_colorBuffer, colors, i);
			}
			_colorBuffer.position(0);
		}
	}
	
	private void appendColor(ByteBuffer buffer, float r, float g, float b, float a) {
		_colorBuffer.putFloat(r);
		_colorBuffer.putFloat(g);
		_colorBuffer.putFloat(b);
		_colorBuffer.putFloat(a);
	}
	
	private void appendColor(ByteBuffer buffer, float []c, int start) {
		int index = start;
		_colorBuffer.putFloat(c[index ++]);
		_colorBuffer.putFloat(c[index ++]);
		_colorBuffer.putFloat(c[index ++]);
		_colorBuffer.putFloat(c[index]);
	}
	
	/**
	 * Same layout rules as the float version, but each entry is a packed ARGB int: two colors
	 * repeated, or four.
	 */
	public void setColor(int []colors){
		if(colors.length == 2){
			for(int i = 0; i < 2; i++){
				for(int j = 0; j < 2; j++){
					int argb = colors[j];
					float blue = argb & 0xff;
					argb >>= 8;
					float green = argb & 0xff;
					argb >>= 8;
					float red = argb & 0xff;
					argb >>= 8;
					float alpha = argb & 0xff;

					appendColor(_colorBuffer, red / 255, green / 255, blue / 255,  alpha / 255);
				}
			}
			_colorBuffer.position(0);
		}else if(colors.length == 4){
			for(int i = 0, l = colors.length; i < l; i++){

				int argb = colors[i];
				float blue = argb & 0xff;
				argb >>= 8;
				float green = argb & 0xff;
				argb >>= 8;
				float red = argb & 0xff;
				argb >>= 8;
				float alpha = argb & 0xff;

				appendColor(_colorBuffer, red / 255, green / 255, blue / 255,  alpha / 255);
			}
			_colorBuffer.position(0);
		}
	}
	
	@Override
	public void drawing(GL10 gl) {
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		
		gl.glPushMatrix();
		// Unscaled shortcut folds the offset into one translation; otherwise the offset is applied
		// after scaling so it scales with the rectangle.
		if(_scalex == 1 && _scaley == 1){
			gl.glTranslatef(_x + _offsetx, _y + _offsety, 0);
		}else{
			gl.glTranslatef(_x, _y, _z);
			gl.glScalef(_scalex, _scaley, 1);
			gl.glTranslatef(_offsetx, _offsety, 0);
		}
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, _colorBuffer);
		gl.glDrawArrays(_drawtype, 0, _pointcount);
		gl.glPopMatrix();
	
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}
	
}
