package org.melsanor.Video;

/**
 * Receives the index of the tab to select.
 */
public interface TabSelectListener {

	void onTabSelected(int tabIndex);
}
