package org.melsanor.Video;

/**
 * TabPanel's listener: onTabSelected before a tab becomes the selected one, onTabReselected when
 * the selected tab is tapped again.
 */
public interface TabListener extends TabSelectListener {

	void onTabReselected(int tabIndex);
}
