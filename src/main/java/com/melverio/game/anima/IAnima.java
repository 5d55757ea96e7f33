/*
 * Timed animation contract: start, advance by elapsed time, reset, finish, end.
 */
package com.melverio.game.anima;

public interface IAnima {

	void start();
	
	long update(long timepass);

	void reset();

	boolean isFinish();
	
	void end();

}
