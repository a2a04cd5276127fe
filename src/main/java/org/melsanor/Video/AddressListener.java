/*
 * Callback for the address panel; it adds onStop to the inherited submit callback.
 */
package org.melsanor.Video;

public abstract interface AddressListener extends SubmitListener {

	public abstract void onStop();
}
