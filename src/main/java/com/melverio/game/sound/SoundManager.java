package com.melverio.game.sound;

import android.content.Context;

public class SoundManager {

	/**
	 * Effect index that the subclasses treat as "play nothing".
	 */
	public static final int SOUND_SILENT = -1;

	/**
	 * Shared instance created lazily by getSilent.
	 */
	private static SoundManager INSTANCE = null;

	public synchronized void start() {}

	public synchronized void stop() {}

	public synchronized void playEffect(int sound, SoundCallback callback) {}

	public void playEffect(int sound) {

	}

	/**
	 * Plays nothing here and always returns 0 as the stream id.
	 */
	public int playEffectSyn(int sound) {
		return 0;
	}

	public synchronized void playBackground() {}

	public synchronized void endBackground() {}

	public void release() {}

	/**
	 * The context is ignored; the lock on the class ensures only one silent instance is ever
	 * created.
	 */
	public static SoundManager getSilent(Context context) {
		synchronized (SoundManager.class) {
			if (INSTANCE == null) {
				INSTANCE = new SoundManager();
			}
			return INSTANCE;
		}
	}

	/**
	 * Receives the stream id returned when a queued effect is actually played.
	 */
	public interface SoundCallback {
		public void setStreamID(int id);
	}


}
