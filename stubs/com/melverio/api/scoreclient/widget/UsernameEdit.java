// Stand-in for the score client library: the name field of its name dialog.
package com.melverio.api.scoreclient.widget;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * A one-line field of at most 16 characters showing the hint set with setInputHint.
 */
public class UsernameEdit extends EditText {
	private static String _inputHint;

	public UsernameEdit(Context context) {
		super(context);
		setSingleLine();
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		setHint(_inputHint);
	}

	/**
	 * Hint of the name fields made from now on.
	 */
	public static void setInputHint(String hint) {
		_inputHint = hint;
	}
}
