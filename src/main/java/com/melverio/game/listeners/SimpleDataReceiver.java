/*
 * Polls a data source and reports whether its time stamp differs from the last one seen.
 */
package com.melverio.game.listeners;

public class SimpleDataReceiver {
	
	private IDataSource source;
	private long _tstamps;

	public SimpleDataReceiver(IDataSource source) {
		this.source = source;
	}

	public boolean isExpired() {
		long stamp = source.getTimeStamp();
		// _tstamps starts at 0, so the first call reports a change unless the stamp is 0.
		if (stamp != _tstamps) {
			_tstamps = stamp;
			return true;
		}
		return false;
	}
}
