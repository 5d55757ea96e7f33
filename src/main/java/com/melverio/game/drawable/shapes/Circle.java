/*
 * Builds a triangle-fan vertex buffer for a solid, untextured disc centred on the origin. The
 * buffer holds a centre vertex, then pt rim vertices stepping around the circle, then the first
 * rim point again to close the fan. drawing positions the fan with the drawable's translate and
 * scale, and turns texturing off only while it draws.
 */
package com.melverio.game.drawable.shapes;

import android.util.FloatMath;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.utils.ByteUtil;
import com.melverio.game.utils.MathUtil;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * no texture frame.
 * just draw a circle.
 * 
 *
 */
public class Circle extends CommonDrawable
{
	protected float _radius;
	
	public Circle(float radius, final int part)
	{
		// Defaults to starting at 90 degrees and winding clockwise.
		this(radius, 90, true, part);
	}
	   /**
     *  draw a Arcs or Pie
     * 
     * @param radius
     * @param startdegree 场景中角度的表示开始位置
     * @param cw
     * @param part
     */
	public Circle(float radius, float startdegree, boolean cw, final int part)
	{
		_radius = radius;
		_width = _height = (radius * 2);
		_centerx = _centery = radius;
		// One centre vertex, part rim vertices and one closing vertex.
		_pointcount = part + 2;
		_drawtype = GL10.GL_TRIANGLE_FAN;
		int pt = part;
		if (pt < 1) 
		{
			pt = 1;
		}
		// 12 bytes per vertex: three 4-byte floats for x, y and z.
		_verticesBytes = ByteUtil.byteBuffer(_pointcount * 12);
		
		float startR = MathUtil.toRadians(startdegree);
		float tempR = startR;
		// A full turn in radians split into pt equal steps; for example, pt 4 gives quarter-turn
		// steps.
		float partR =  6.2831855F / pt;
		if (cw) 
		{
			// Clockwise winding walks the angle downward.
			partR = -partR;
		}
		
		//draw at center
		appendPoint(_verticesBytes, 0, 0, 0);
		float x, y;
		for (int i = 0; i < pt; i++) 
		{
			x = FloatMath.cos(tempR) * radius;
			y = FloatMath.sin(tempR) * radius;
			appendPoint(_verticesBytes, x, y, 0);
			tempR += partR;
		}
		
		
		//draw at first point
		x = FloatMath.cos(startR) * radius;
		y = FloatMath.sin(startR) * radius;
		appendPoint(_verticesBytes, x, y, 0);
		
		
		// Rewinds the buffer so GL reads the vertices from the first one.
		_verticesBytes.position(0);
		
	}
	
	
	private void appendPoint(ByteBuffer buf, float x, float y, float z)
	{
		buf.putFloat(x);
		buf.putFloat(y);
		buf.putFloat(z);
	}

	@Override
	public void drawing(GL10 gl) 
	{
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glPushMatrix();

		// Without scaling, the offset folds into one translate and _z is not used. With scaling,
		// the scale is applied about _x,_y, so the offset is scaled as well.
		if (_scalex == 1f && _scaley == 1f) {
			gl.glTranslatef(_x + _offsetx, _y + _offsety, 0);
		} else {
			gl.glTranslatef(_x, _y, _z);
			gl.glScalef(_scalex, _scaley, 1);

			gl.glTranslatef(_offsetx, _offsety, 0);
		}
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);
        gl.glDrawArrays(_drawtype, 0, _pointcount);
        
		gl.glPopMatrix();
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}
	


	public float getRadius() 
	{
		return _radius;
	}

}
