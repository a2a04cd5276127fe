package org.melsanor.Video;

/**
 * Receives the item picked in the MenuPopup.
 */
public interface MenuHost {

	void onMenuItemSelected(MenuItem menuItem);
}
