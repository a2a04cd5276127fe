package org.melsanor.Video;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the picked grid item to the host, then closes the menu.
 */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {

	private MenuPopup menu;

	private MenuHost host;

	MenuItemClickListener(MenuPopup menu, MenuHost host) {

	    this.menu = menu;

	    this.host = host;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {

	    this.host.onMenuItemSelected((MenuItem)this.menu.adapter.getItem(position));

	    this.menu.reset();
	}
}
