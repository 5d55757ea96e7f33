/*
 * Plays queued effects on a background thread instead of on the caller's play() call. playEffect
 * fills the shared queue and sets _newlyadded. run polls every 10 ms, and when the flag is set it
 * drains the queue through the pool and passes each stream id to its callback. start stops any
 * earlier thread, clears the queue and launches a new thread. stop first asks the loop to end and
 * then interrupts the thread.
 */
package com.melverio.game.sound;

import android.util.Log;

public class SoundManagerMulThread extends SoundManagerPlain implements
		Runnable {

	/**
	 * Volatile so that coreStop, running on a caller thread, sees the current thread reference.
	 */
	protected volatile Thread soundThread;

	private boolean interrupt = false;

	/**
	 * Written by callers and read by the sound thread; volatile makes a new request visible to the
	 * polling loop.
	 */
	private volatile boolean _newlyadded;

	public SoundManagerMulThread(int maxSound, int capacity) {
		super(maxSound, capacity);
	}

	public synchronized void playEffect(int sound, SoundCallback calllback) {
		if (sound != SOUND_SILENT) {
			// A full queue drops the request; the flag stays set for the requests already waiting.
			if (reqs.fill(sounds[sound], calllback)) {
				_newlyadded = true;
			}
		}
	}

	public void playEffect(int sound) {
		if (sound != SOUND_SILENT) {
			if (reqs.fill(sounds[sound])) {
				_newlyadded = true;
			}
		}
	}

	public void release() {
		stop();
		soundPool.release();
		_music.release();
	}

	public synchronized void start() {
		if (soundThread != null) {
			coreStop();
		}
		// Requests queued while no thread was running are discarded.
		reqs.clear();
		interrupt = false;
		soundThread = new Thread(this);
		soundThread.start();
	}

	private void coreStop() {
		final Thread temp = soundThread;

		if (temp != null) {
			interrupt = true;
			try {
				// First waits up to 100 ms for the loop to see the interrupt flag, then interrupts
				// to wake a thread that is sleeping, and waits another 100 ms.
				temp.join(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			temp.interrupt();
			try {
				temp.join(100);
			} catch (InterruptedException e) {
				Log.e("com.melverio.game",
						"SoundManager not stop successfully.");
			}
		}
		soundThread = null;
	}

	public synchronized void stop() {
		coreStop();
	}

	public void run() {
		while (!interrupt && !Thread.interrupted()) {
			if (_newlyadded) {
				// The flag is cleared before draining, so a request that arrives mid-drain sets it
				// again and the next pass checks once more.
				_newlyadded = false;

				int num = 0;
				SoundRequest req;
				while ((req = reqs.get()) != null) {
					// play at most maxSound - 1 requests per pass, drop the rest
					num++;
					if (num >= maxSound) {
						continue;
					}

					int stream = req._sound.play(soundPool);
					if (req._callback != null) {
						req._callback.setStreamID(stream);
					}

				}
			}
			// sleep between passes to save CPU
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// An interrupt during sleep ends the thread.
				break;
			}
		}
	}

}
