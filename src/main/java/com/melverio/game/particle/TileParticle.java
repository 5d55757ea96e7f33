/*
 * Draws a particle as one rotated, scaled rectangle made of two triangles. The texture coordinates
 * come ready-made as 48 bytes from a caller-supplied array at an offset. fillBuffer recomputes the
 * four corners from the inherited layout fields on every call, and update leaves the tile
 * unchanged.
 */
package com.melverio.game.particle;

import android.util.FloatMath;

import com.melverio.game.utils.ByteUtil;
import com.melverio.game.utils.MathUtil;

import java.nio.ByteBuffer;

public class TileParticle extends Particle {

	protected byte[] _vbuffer;

	protected byte[] _tbuffer;
	protected int _toffset;

	protected float[] _points;

	public TileParticle(byte[] tarr) {
		this(tarr, 0);
	}

	public TileParticle(byte[] tarr, int offset) {
		_tbuffer = tarr;
		_toffset = offset;
		// _points holds four corners as x,y pairs. _vbuffer holds six vertices of three 4-byte
		// floats (72 bytes). Both are scratch space reused on every call.
		_points = new float[8];
		_vbuffer = new byte[24 * 3];
	}
	
	public void setBuf(byte[] tarr, int offset) {
		_tbuffer = tarr;
		_toffset = offset;
	}
	public void setBufOffset(int offset) {
		_toffset = offset;
	}
	

	@Override
	public void update(float stride) {

	}

	@Override
	public int fillBuffer(ByteBuffer tbuffer, ByteBuffer vbuffer) {
		// Copies 48 bytes, two floats for each of six vertices, so _tbuffer must hold at least
		// _toffset + 48 bytes.
		tbuffer.put(_tbuffer, _toffset, 48);

		float d = MathUtil.toRadians(_degree);
		float cosine = FloatMath.cos(d);
		float sine = FloatMath.sin(d);

		float xx = _offsetx * _scalex;
		float xy = _offsety * _scaley;

		// Corner 1 is the anchor: the position plus the scaled offset rotated by _degree.
		_points[2] = _x + (xx * cosine - (xy * sine));
		_points[3] = _y + (xx * sine + (xy * cosine));

		float height = _height * _scaley;
		// Up vector of the scaled height along the rotated y axis. At 0 degrees it is (0, height).
		_points[0] = -height * sine;
		_points[1] = height * cosine;
		float width = _width * _scalex;
		// Right vector of the scaled width along the rotated x axis. At 0 degrees it is (width,
		// 0).
		_points[6] = width * cosine;
		_points[7] = width * sine;
		// Corner 2 is opposite the anchor: anchor + up + right.
		_points[4] = _points[2] + _points[0] + _points[6];
		_points[5] = _points[3] + _points[1] + _points[7];

		// Turns the two vectors into corners, giving corner 0 = anchor + up and corner 3 = anchor
		// + right.
		_points[0] = _points[2] + _points[0];
		_points[1] = _points[3] + _points[1];
		_points[6] = _points[2] + _points[6];
		_points[7] = _points[3] + _points[7];

		ByteUtil.toBytes(_points, 0, 3, 2, 0, 3, _vbuffer, 0);
		// After the first call has written vertices 0 to 2 into bytes 0 to 35, vertex 1 (the
		// anchor) is copied into slot 3.
		System.arraycopy(_vbuffer, 12, _vbuffer, 36, 12);

		ByteUtil.toBytes(_points, 6, 2, _vbuffer, 12 * 4);
		// Corner 3 fills slot 4, and vertex 2 (the opposite corner) is copied into slot 5. The
		// second triangle therefore shares the anchor-to-opposite diagonal with the first.
		System.arraycopy(_vbuffer, 12 * 2, _vbuffer, 12 * 5, 12);

		vbuffer.put(_vbuffer, 0, 24 * 3);

		return 6;
	}

}
