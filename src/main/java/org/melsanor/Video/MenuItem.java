package org.melsanor.Video;

/**
 * An entry of the MenuPopup grid, made by MenuPopup.createItem.
 */
public interface MenuItem {

	void setText(int resid);
}
