package com.melverio.game.textures.utils;

import com.melverio.game.textures.Texture;

/**
 * Per-thread fill buffers and tile coordinates of split textures.
 */
public class TextureUtil {

	/**
	 * Volatile so a holder replaced by initThreadLocal is seen by every thread on its next get.
	 */
	private static volatile ThreadLocal<FillBuffers> _local = newLocal();

	private static ThreadLocal<FillBuffers> newLocal() {
		return new ThreadLocal<FillBuffers>() {
			@Override
			protected FillBuffers initialValue() {
				return new FillBuffers();
			}
		};
	}

	/**
	 * Starts a new set of per-thread buffers; those of earlier threads are dropped with the old
	 * holder. Not needed before getFillBuffer, which creates a thread's buffers on first use.
	 */
	public static void initThreadLocal() {
		// Every thread, the caller included, gets fresh buffers on its next getFillBuffer.
		_local = newLocal();
	}

	/**
	 * The calling thread's buffers. Every user clears what it fills, so the content only lasts
	 * until the next user on the same thread.
	 */
	public static FillBuffers getFillBuffer() {
		return _local.get();
	}

	/**
	 * Texture coordinates of the texture's _row x _col tiles, numbered row by row from the top
	 * left: 48 bytes a tile, two triangles in the vertex order of FrameFiller.appendTrianglesT.
	 */
	public static byte[] split(Texture texture) {
		int rows = texture._row, cols = texture._col;
		float w = texture.getSplitWidth(), h = texture.getSplitHeight();
		// Example: a 4 x 4 split gives 16 tiles and 768 bytes; tile row 1, column 2 starts at (1 *
		// 4 + 2) * 48 = 288.
		byte[] bytes = new byte[rows * cols * 48];
		FrameFiller filler = getFillBuffer()._fFiller;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				// Cleared for each tile, so the filler holds one rect of four coordinates.
				filler.clear();
				// getPicY measures from the top, so the bottom edge is row r + 1.
				filler.addTexturePoints(texture.getPicX(c * w), texture.getPicY((r + 1) * h),
						texture.getPicX((c + 1) * w), texture.getPicY(r * h));
				filler.appendTrianglesT(bytes, (r * cols + c) * 48);
			}
		}
		return bytes;
	}
}
