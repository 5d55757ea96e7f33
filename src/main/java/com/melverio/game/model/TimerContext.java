/*
 * Supplies a hand-driven clock for Timer: the time advances only through timepass, so its timers
 * measure accumulated costs rather than wall time.
 */
package com.melverio.game.model;

public class TimerContext implements ITimerLine {

	protected long _totaltime;
	
	public TimerContext(){
		
	}
	
	public Timer createTimer(){
		return new Timer(this);
	}
	
	public Timer createTimer(long total){
		return new Timer(this, total);
	}


	@Override
	public long getTime() {
		return _totaltime;
	}


	@Override
	public void resetTime() {
		_totaltime =0;
	}
	
	public void timepass(long cost){
		_totaltime += cost;
	}

}
