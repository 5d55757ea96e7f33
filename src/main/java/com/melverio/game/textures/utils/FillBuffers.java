package com.melverio.game.textures.utils;

/**
 * Scratch objects for building vertex data, one set per thread (see TextureUtil.getFillBuffer).
 */
public class FillBuffers {
	/**
	 * Final and shared by every user on the thread, so each user clears them before filling.
	 */
	public final FrameFiller _fFiller = new FrameFiller();
	public final TranslateMatrix _simpleTm = new TranslateMatrix();
}
