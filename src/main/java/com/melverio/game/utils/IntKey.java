package com.melverio.game.utils;

/**
 * Mutable int key for hash maps. Equal values give equal keys, so one instance can be reused for
 * lookups: map.get(key.set(id)).
 */
public class IntKey {

	private int _value;

	public IntKey() {
	}

	public IntKey(int value) {
		_value = value;
	}

	public IntKey set(int value) {
		_value = value;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof IntKey && ((IntKey) o)._value == _value;
	}

	@Override
	public int hashCode() {
		// Changing the value of a key already stored in a map strands its entry. Only a key used
		// for lookups should be reused with set.
		return _value;
	}
}
