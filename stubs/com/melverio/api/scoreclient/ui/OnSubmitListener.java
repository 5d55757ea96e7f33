// Stand-in for the score client library: the listener of a score submit.
package com.melverio.api.scoreclient.ui;

public interface OnSubmitListener {
	/**
	 * userName is the name typed in the name dialog, or null when the score was submitted under
	 * the stored local name.
	 */
	void OnSubmit(String userName);
}
