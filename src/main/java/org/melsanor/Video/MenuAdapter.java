/*
 * Adapter for the menu grid. Each position's view comes from the popup's getItemView, so
 * convertView is never reused and the item itself serves as the view.
 */
package org.melsanor.Video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public final class MenuAdapter extends ArrayAdapter {

	private MenuPopup menu;

	public MenuAdapter(MenuPopup menu, Context context, List items) {
      super(context,0,items);
      this.menu = menu;
    }

	public final View getView(int position, View convertView, ViewGroup parent) {

      return this.menu.getItemView(position);
    }

}
