/*
 * Receives the index of a chosen item; ButtonClickListener calls it and ignores the returned flag.
 */
package org.melsanor.Video;

public interface SelectionHandler {

	boolean onItemSelected(int index);
}
