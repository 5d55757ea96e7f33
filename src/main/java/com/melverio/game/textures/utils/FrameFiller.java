package com.melverio.game.textures.utils;

import com.melverio.game.utils.ByteUtil;

import java.nio.ByteBuffer;

/**
 * Collects up to eight points, each an xyz vertex and a uv texture coordinate, and writes them
 * out as a triangle strip or, four points to a rect, as triangles. Rects are added in strip
 * order, left column first: (l, b), (l, t), (r, b), (r, t), so two rects added in a row form one
 * strip across the gap between them.
 */
public class FrameFiller {

	/**
	 * Two rects; a ninth point throws ArrayIndexOutOfBoundsException, so call clear before a third
	 * rect.
	 */
	private static final int MAX_POINTS = 8;

	/**
	 * Strip points of one rect in triangle order: (l, t), (l, b), (r, t) and (l, b), (r, b),
	 * (r, t), the order TileParticle builds its vertices in.
	 */
	private static final int[] TRIANGLES = { 1, 0, 3, 0, 2, 3 };

	private final float[] _vertices = new float[MAX_POINTS * 3];
	private final float[] _coords = new float[MAX_POINTS * 2];
	private int _vcount;
	private int _tcount;

	public void clear() {
		_vcount = _tcount = 0;
	}

	/**
	 * Adds the rect (l, b, r, t), given in pixels of the texture region: the vertices are those
	 * pixels moved by transform, the texture coordinates come from mapper.
	 */
	public void addPoints(float l, float b, float r, float t, ITransform transform, ITextureMapper mapper) {
		addPoints(l, b, l, t, r, b, r, t, transform, mapper);
	}

	/**
	 * Adds four points in the order given, each as in the six-argument addPoints.
	 */
	public void addPoints(float x1, float y1, float x2, float y2, float x3, float y3, float x4,
			float y4, ITransform transform, ITextureMapper mapper) {
		addPoint(x1, y1, transform, mapper);
		addPoint(x2, y2, transform, mapper);
		addPoint(x3, y3, transform, mapper);
		addPoint(x4, y4, transform, mapper);
	}

	private void addPoint(float x, float y, ITransform transform, ITextureMapper mapper) {
		int v = _vcount * 3;
		addVertex(x, y);
		// v is taken before addVertex moves _vcount, so only the new point is transformed.
		transform.transform(_vertices, v);
		// The mapper gets the untransformed pixel, so texture coordinates follow the region, not
		// the moved vertex.
		addCoord(mapper.getTextureX(x), mapper.getTextureY(y));
	}

	/**
	 * Adds the texture coordinates of a rect, already in GL units.
	 */
	public void addTexturePoints(float l, float b, float r, float t) {
		// Same corner order as addVectorPoints, so coordinates pair with vertices by index.
		addCoord(l, b);
		addCoord(l, t);
		addCoord(r, b);
		addCoord(r, t);
	}

	/**
	 * Adds the vertices of a rect, at z 0 and not transformed.
	 */
	public void addVectorPoints(float l, float b, float r, float t) {
		addVertex(l, b);
		addVertex(l, t);
		addVertex(r, b);
		addVertex(r, t);
	}

	private void addVertex(float x, float y) {
		int v = _vcount++ * 3;
		_vertices[v] = x;
		_vertices[v + 1] = y;
		_vertices[v + 2] = 0;
	}

	private void addCoord(float u, float v) {
		int c = _tcount++ * 2;
		_coords[c] = u;
		_coords[c + 1] = v;
	}

	/**
	 * Puts all vertices and texture coordinates at the buffers' current positions.
	 */
	public void appendStrip(ByteBuffer vertices, ByteBuffer coords) {
		appendStripV(vertices);
		// _tcount is counted apart from _vcount; each array is written for its own count.
		for (int i = 0, n = _tcount * 2; i < n; i++) {
			coords.putFloat(_coords[i]);
		}
	}

	public void appendStripV(ByteBuffer vertices) {
		for (int i = 0, n = _vcount * 3; i < n; i++) {
			vertices.putFloat(_vertices[i]);
		}
	}

	/**
	 * Writes the vertices as two triangles per rect, 72 bytes a rect, from byte offset on.
	 */
	public void appendTrianglesV(byte[] dest, int offset) {
		// 72 bytes = 6 points × 3 floats × 4 bytes.
		appendTriangles(_vertices, _vcount, 3, dest, offset);
	}

	/**
	 * Writes the texture coordinates as two triangles per rect, 48 bytes a rect.
	 */
	public void appendTrianglesT(byte[] dest, int offset) {
		// 48 bytes = 6 points × 2 floats × 4 bytes.
		appendTriangles(_coords, _tcount, 2, dest, offset);
	}

	private static void appendTriangles(float[] src, int count, int size, byte[] dest, int offset) {
		// Steps one rect, four points, at a time; count is expected to be a multiple of 4.
		for (int rect = 0; rect < count; rect += 4) {
			for (int p : TRIANGLES) {
				ByteUtil.toBytes(src, (rect + p) * size, size, dest, offset);
				// 4 bytes a float.
				offset += size * 4;
			}
		}
	}
}
