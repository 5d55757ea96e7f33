package com.melverio.game.util;

import android.content.Context;

import com.melverio.game.sound.Sound;
import com.melverio.game.sound.SoundManagerMulThread;
import com.melverio.jewels.MainActivity;
import com.melverio.jewels.R;

/**
 * The game's sound effects, one per raw resource, played on the engine's sound thread. Each id
 * below is the index of its sound in RAWS.
 */
public class SoundManager {

	public static final int button = 0;
	public static final int disapp3 = 1;
	public static final int disapp4 = 2;
	public static final int disapp5 = 3;
	public static final int excellent = 4;
	public static final int go = 5;
	public static final int goodjob = 6;
	public static final int jewel_down = 7;
	public static final int levelcomplete = 8;
	public static final int no_more_move = 9;
	public static final int perfect = 10;
	public static final int select = 11;
	public static final int time_up = 12;

	/**
	 * The order here must match the ids above, since the constructor builds sounds[i] from RAWS[i]
	 * and a sound is asked for by its id. A new sound needs an id equal to its position in this
	 * array.
	 */
	private static final int[] RAWS = { R.raw.button, R.raw.disapp3, R.raw.disapp4, R.raw.disapp5,
			R.raw.excellent, R.raw.go, R.raw.goodjob, R.raw.jewel_down, R.raw.levelcomplete,
			R.raw.no_more_move, R.raw.perfect, R.raw.select, R.raw.time_up };

	private static SoundManager _instance;

	private SoundManagerMulThread _manager;

	private SoundManager(Context context) {
		Sound[] sounds = new Sound[RAWS.length];
		for (int i = 0; i < RAWS.length; i++) {
			sounds[i] = new Sound(RAWS[i]);
		}
		// Up to 5 requests play per pass of the sound thread, 16 can wait, 6 streams sound at once.
		_manager = new SoundManagerMulThread(6, 16);
		_manager.init(context, sounds, null, 6);
		// This is reached once only, because getInstance builds the manager at most once.
		_manager.start();
	}

	/**
	 * Made once; later calls return the same manager, whatever the context.
	 */
	public static synchronized SoundManager getInstance(Context context) {
		// The method is synchronized, so two threads calling it first at the same time still make
		// one manager and start it once.
		if (_instance == null) {
			_instance = new SoundManager(context);
		}
		return _instance;
	}

	/**
	 * Plays nothing while the cover's sound switch is off. Called from the GL and the UI thread, so
	 * it queues through the manager's synchronized playEffect.
	 */
	public void playPool(int sound) {
		// The switch is read on every call, so turning it off silences the next effect; effects
		// already queued are not affected here.
		if (MainActivity._isMusicOn) {
			_manager.playEffect(sound, null);
		}
	}
}
