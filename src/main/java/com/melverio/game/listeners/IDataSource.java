package com.melverio.game.listeners;

/**
 * Data whose timestamp changes whenever its content changes.
 */
public interface IDataSource {

	/**
	 * Compare with a stored value to tell whether the content changed since it was last read.
	 */
	long getTimeStamp();
}
