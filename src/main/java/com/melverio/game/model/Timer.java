/*
 * Measures elapsed time on an ITimerLine's clock by storing the clock value at the start. Time
 * passed is the clock minus that start, and time left is the total minus time passed.
 */
package com.melverio.game.model;

public class Timer {

	private long _total;
	private long _start = 0;
	private ITimerLine _context;

	public Timer(ITimerLine context){
		_context = context;
		_start = _context.getTime();
	}
	
	public Timer(ITimerLine context, long total){
		this(context);
		setTotal(total);
	}
	
	public void recount(){
		_start = _context.getTime();
	}
	
	public long getTimePass(){
		long nano = _context.getTime();
		return nano - _start;
	}

	public long getTimeLeft(){
		return _total - getTimePass();
	}
	
	public void setTimePass(long timepass){
		// Backdates the start so time passed reads timepass right now, e.g. clock 500 and timepass
		// 200 give start 300.
		_start = _context.getTime() - timepass;
	}
	

	public long getTotal() {
		return _total;
	}

	public void setTotal(long total) {
		_total = total;
	}
	
	public void setTotalInSecond(int total) {
		_total = total* 1000;
	}



}
