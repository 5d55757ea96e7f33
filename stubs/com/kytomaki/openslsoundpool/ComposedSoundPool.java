// Stand-in for the OpenSL sound pool library: hands every call on to android.media.SoundPool,
// for the native path as well as the plain one.
package com.kytomaki.openslsoundpool;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * A sound pool that plays at most maxStreams sounds at once.
 */
public class ComposedSoundPool {
	private final SoundPool _pool;

	@SuppressWarnings("deprecation")
	public ComposedSoundPool(int maxStreams) {
		_pool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
	}

	/**
	 * Loads a raw resource and returns the sound's id for play.
	 */
	public int load(Context context, int resId, boolean useNative) {
		return _pool.load(context, resId, 1);
	}

	/**
	 * Plays a loaded sound once on both channels and returns the stream id, 0 when it failed.
	 */
	public int play(int soundId, float volume, boolean useNative) {
		return _pool.play(soundId, volume, volume, 1, 0, 1f);
	}

	public void release() {
		_pool.release();
	}
}
