/*
 * Tracks one timed animation: update adds elapsed time and sets percent to passed/lasting; once
 * passed exceeds lasting it marks finished, calls end and returns the overshoot.
 */
package com.melverio.game.anima;

public class Anima implements IAnima {

	protected long _lasting;
	protected long _passed;
	protected float _percent;
	protected boolean _finish;

	public Anima(long lasting) {
		_lasting = lasting;
		reset();
	}
	
	public Anima() {
		reset();
	}

	@Override
	public long update(long timepass) {
		long remain = timepass;
		if (!_finish) {
			_passed += timepass;
			// Example: lasting 100, passed 90, update(30) gives percent 1 and returns 20.
			if (_passed > _lasting) {
				_percent = 1;
				_finish = true;
				end();
				remain = _passed - _lasting;
			} else{
				_percent = (float) _passed / _lasting;
				remain = 0;
			}
		}
		
		return remain;
	}

	@Override
	public void reset() {
		_passed = 0;
		_percent = 0;
		_finish = false;
	}

	public float getPercent(){
		return _percent;
	}

	@Override
	public boolean isFinish() {
		return _finish;
	}

	@Override
	public void end() {}

	@Override
	public void start() {}

}
