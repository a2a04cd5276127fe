package org.melsanor.Video;

/**
 * Receives the address text when the control button submits it.
 */
public interface SubmitListener {

	void onSubmit(String address);
}
