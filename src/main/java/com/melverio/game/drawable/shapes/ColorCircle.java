/*
 * Gives the circle one flat colour per vertex instead of a texture. The ARGB int is split into
 * four floats, and that RGBA quad is written once for every vertex into a colour buffer. drawing
 * enables the colour array alongside the vertex positions and disables it again afterwards.
 */
package com.melverio.game.drawable.shapes;

import com.melverio.game.utils.ByteUtil;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ColorCircle extends Circle 
{

	protected byte[] _colorBytes;

	protected ByteBuffer _colorBuffer;
	protected int _color;
	
	public ColorCircle(float radius, final int part, int color) 
	{
		super(radius, part);
		initColors(color);
	}
	
    public ColorCircle(float radius, float startdegree, boolean cw, final int part, int color) 
    {
		super(radius, startdegree, cw, part);
		initColors(color);
	}

	private void initColors(int color) 
	{
		// Scratch space for one RGBA colour: four 4-byte floats.
		_colorBytes = new byte[16];//4 * 4
		_color = color;
		// 16 bytes per vertex, matching _pointcount from the parent.
		_colorBuffer = ByteUtil.byteBuffer(_pointcount * 16);
		setColor(_color);
	}
	

	@Override
	public void drawing(GL10 gl) 
	{
		gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glPushMatrix();

		if (_scalex == 1f && _scaley == 1f) {
			gl.glTranslatef(_x + _offsetx, _y + _offsety, 0);
		} else {
			gl.glTranslatef(_x, _y, _z);
			gl.glScalef(_scalex, _scaley, 1);

			gl.glTranslatef(_offsetx, _offsety, 0);
		}
        
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, _colorBuffer);
        gl.glDrawArrays(_drawtype, 0, _pointcount);
        
		gl.glPopMatrix();

		// Turns the colour array off again so it stays scoped to this draw.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	
	private void setColor(int color)
	{
		// Peels bytes from the low end. For example, 0x80FF0000 gives b 0, g 0, r 1 and a 128/255
		// ≈ 0.50. The shifts are signed, but each byte is masked, so the sign bit does no harm.
		float b = (color & 0xff) / 255f;
		color = color >> 8;
		float g = (color & 0xff) / 255f;
		color = color >> 8;
		float r = (color & 0xff) / 255f;
		color = color >> 8;
		float a = (color & 0xff) / 255f;
		ByteUtil.toBytes(r,_colorBytes, 0);
		ByteUtil.toBytes(g,_colorBytes, 4);
		ByteUtil.toBytes(b,_colorBytes, 8);
		ByteUtil.toBytes(a,_colorBytes, 12);
		for (int i = 0; i < _pointcount; i++) 
		{
			_colorBuffer.put(_colorBytes);
		}
		// Rewinds so glColorPointer reads from the first vertex.
		_colorBuffer.position(0);
	}

}
