/*
 * Text watcher the address panel attaches to its editor; each of its three callbacks has an empty
 * body, so text changes cause no action here.
 */
package org.melsanor.Video;

import android.text.Editable;
import android.text.TextWatcher;

final class AddressTextWatcher implements TextWatcher {

	AddressTextWatcher(AddressPanel addressPanel) {
        this.panel = addressPanel;
	}
	

	private AddressPanel panel;

	public final void afterTextChanged(Editable s) {
	

	}
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	

	}
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	  }

}
