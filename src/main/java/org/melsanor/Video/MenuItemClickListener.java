package org.melsanor.Video;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the picked grid item to the host, then closes the menu.
 */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {

	private MenuPopup menu;

	private MenuHost host;

	MenuItemClickListener(MenuPopup paramMenuPopup, MenuHost paramMenuHost) {

	    this.menu = paramMenuPopup;

	    this.host = paramMenuHost;
	}

	public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {

	    this.host.onMenuItemSelected((MenuItem)this.menu.adapter.getItem(paramInt));

	    this.menu.reset();
	}
}
