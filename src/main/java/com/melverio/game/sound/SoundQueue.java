/*
 * A ring buffer of preallocated SoundRequest slots. fill overwrites the slot at _next instead of
 * allocating, then advances _next modulo _capacity; with _capacity 5, _next goes from 4 to 0. When
 * full() is true, fill returns false and changes nothing.
 */
package com.melverio.game.sound;

import com.melverio.game.cache.ArrayQueue;

public class SoundQueue extends ArrayQueue<SoundRequest> {

	public SoundQueue(SoundRequest[] array, boolean small) {
		super(array, small);
	}

	public SoundQueue(SoundRequest[] array) {
		super(array);
	}

	public boolean fill(Sound sound) {
		if (full()) {
			return false;
		}

		SoundRequest req = _array[_next];
		req._sound = sound;
		// The slot is reused, so clearing the callback keeps an older request's callback from
		// firing for this sound.
		req._callback = null;
		_next = (_next + 1) % _capacity;
		return true;
	}

	public boolean fill(Sound sound, SoundManager.SoundCallback callback) {
		if (full()) {
			return false;
		}

		SoundRequest req = _array[_next];
		req._sound = sound;
		req._callback = callback;
		_next = (_next + 1) % _capacity;
		return true;
	}

}
