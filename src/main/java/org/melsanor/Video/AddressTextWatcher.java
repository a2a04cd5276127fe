package org.melsanor.Video;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a reference to the panel, but all three callbacks are empty, so text edits change nothing
 * on the panel.
 */
final class AddressTextWatcher implements TextWatcher {

	AddressTextWatcher(AddressPanel addressPanel) {
        this.panel = addressPanel;
	}
	

	private AddressPanel panel;

	public final void afterTextChanged(Editable paramEditable) {
	

	}
	public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {

	

	}
	public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {

	  }

}
