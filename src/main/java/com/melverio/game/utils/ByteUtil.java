package com.melverio.game.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Buffers for GL arrays and float-to-byte conversion. Everything uses the native byte order, so
 * bytes made by toBytes can be copied as they are into a buffer from byteBuffer.
 */
public class ByteUtil {

	/**
	 * Worked out once; it decides which end of dest receives the low byte.
	 */
	private static final boolean LITTLE = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;

	/**
	 * A direct buffer in native order, as glVertexPointer and the other array calls need.
	 */
	public static ByteBuffer byteBuffer(int size) {
		// A direct buffer is needed for GL arrays.
		return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
	}

	/**
	 * Writes the four bytes of value at offset.
	 */
	public static void toBytes(float value, byte[] dest, int offset) {
		// Raw bits keep NaN payloads as they are, so what goes in is exactly what the buffer gets
		// back.
		int bits = Float.floatToRawIntBits(value);
		for (int i = 0; i < 4; i++) {
			// For example, 1.0f has bits 0x3F800000. This writes 00 00 80 3F on a little-endian
			// device and 3F 80 00 00 on a big-endian one, which is the order a native-order buffer
			// reads.
			dest[offset + (LITTLE ? i : 3 - i)] = (byte) (bits >> (i * 8));
		}
	}

	/**
	 * Writes count floats from src[srcOffset] on, four bytes each, starting at byte offset.
	 */
	public static void toBytes(float[] src, int srcOffset, int count, byte[] dest, int offset) {
		for (int i = 0; i < count; i++) {
			// dest must hold offset + count * 4 bytes.
			toBytes(src[srcOffset + i], dest, offset + i * 4);
		}
	}

	/**
	 * Writes vertexCount vertices read with srcComponents floats each and written with
	 * dstComponents floats each; components missing from the source are written as fill. For
	 * example (x, y) pairs become (x, y, 0) with srcComponents 2, fill 0 and dstComponents 3.
	 */
	public static void toBytes(float[] src, int srcOffset, int vertexCount, int srcComponents,
			float fill, int dstComponents, byte[] dest, int offset) {
		for (int v = 0; v < vertexCount; v++) {
			for (int c = 0; c < dstComponents; c++) {
				// The source stride is srcComponents and the destination stride is dstComponents.
				// Source components beyond dstComponents are skipped. With dstComponents 3, vertex
				// 1, component 2 lands at byte offset + 20.
				float f = c < srcComponents ? src[srcOffset + v * srcComponents + c] : fill;
				toBytes(f, dest, offset + (v * dstComponents + c) * 4);
			}
		}
	}
}
