/*
 * Runs child animations one after another as a single animation. update passes elapsed time to the
 * current child; when that child reports finished, its end is called, the index advances and the
 * next child is started, and the sequence finishes when the index reaches the count. start must be
 * called first to start child zero (an empty sequence finishes at once), and reset rewinds every
 * child and the index.
 */
package com.melverio.game.anima;

import java.util.ArrayList;

public class SequenceAnima implements IAnima{

	protected static final int INCREASE = 8;

	protected IAnima[] _childs;
	protected int _index;
	protected int _capacity;
	protected int _count;
	private boolean _finish;
	
	public SequenceAnima(IAnima[] animas){
		_count = _capacity = animas.length;
		_childs = new IAnima[_capacity];
		System.arraycopy(animas, 0, _childs, 0, _count);
	}
	
	public SequenceAnima(ArrayList<IAnima> animas){
		_count = _capacity = animas.size();
		_childs = new IAnima[_capacity];
		animas.toArray(_childs);
	}
	
	public SequenceAnima(){
		_capacity = INCREASE;
		_childs = new IAnima[_capacity];
		_count = 0;
	}
	
	public void addAnima(IAnima child){
		if(_count >= _capacity){
			_capacity += INCREASE;
			IAnima[] grown = new IAnima[_capacity + INCREASE];
			System.arraycopy(_childs, 0, grown, 0, _count);
			_childs = grown;
			_capacity = _capacity + INCREASE;
		}
		
		_childs[_count++] = child;
		
	}

	@Override
	public void reset() {
		for(int i = 0; i < _count; i++){
			_childs[i].reset();
		}
		_index = 0;
		_finish = false;
	}

	@Override
	public long update(long timepass) {
		if(!_finish){
			long rest = _childs[_index].update(timepass);
			if(_childs[_index].isFinish()){
				_childs[_index].end();
				_index ++;
				if(_index < _count){
					_childs[_index].start();
				}
			}
			
			if(_index == _count){
				_finish = true;
			}
			// Leftover time from a finishing child goes back to the caller and is not fed into the
			// next child during this call.
			timepass = rest;
		}
		return timepass;
	}

	@Override
	public boolean isFinish() {
		return _finish;
	}
	
	@Override
	public void start() {
		if(_count > 0){
			_childs[0].start();
		}else{
			_finish = true;
		}
	}

	@Override
	public void end() {
		
	}
}
