package com.melverio.game.cache;

/**
 * Fixed ring queue over the array given by the caller. One slot always stays empty to tell full
 * from empty, so an array of length n holds n - 1 items. Safe without locks for one thread that
 * puts and one other thread that gets.
 */
public class ArrayQueue<T> {

	protected final T[] _array;

	/**
	 * Length of _array.
	 */
	protected final int _capacity;

	/**
	 * Slot written by the next put.
	 */
	protected volatile int _next;

	/**
	 * Slot read by the next get.
	 */
	protected volatile int _head;

	public ArrayQueue(T[] array) {
		_array = array;
		_capacity = array.length;
	}

	/**
	 * The small flag is accepted for callers that pass it and has no effect.
	 */
	public ArrayQueue(T[] array, boolean small) {
		this(array);
	}

	/**
	 * Returns false and drops the item when the queue is full.
	 */
	public boolean put(T item) {
		if (full()) {
			return false;
		}
		_array[_next] = item;
		// _next is written after the slot, so the getting thread, which reads _next first, sees
		// the item once it sees the new index.
		_next = (_next + 1) % _capacity;
		return true;
	}

	/**
	 * Returns the oldest item, or null when the queue is empty. The slot keeps its reference, so
	 * a subclass can reuse it (SoundQueue fills slots in place).
	 */
	public T get() {
		int head = _head;
		if (head == _next) {
			return null;
		}
		T item = _array[head];
		// Example: capacity 4, head 3 wraps to 0.
		_head = (head + 1) % _capacity;
		return item;
	}

	public boolean full() {
		// Example: capacity 4, _next 3, _head 0: (3 + 1) % 4 == 0, so the queue is full with 3
		// items.
		return (_next + 1) % _capacity == _head;
	}

	public void clear() {
		// Drops every item by moving _head, as get does.
		_head = _next;
	}
}
