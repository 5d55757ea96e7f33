/*
 * Accumulating clock: timepass adds an elapsed cost to the total that getTime reports.
 */
package com.melverio.game.model;

public interface ITimerLine {
	public long getTime();

	public void resetTime();

	public void timepass(long cost);
}
