package org.melsanor.Video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Backs the MenuPopup grid. Views come from MenuPopup.getItemView, so the resource id 0 given to
 * the superclass is never inflated.
 */
public final class MenuAdapter extends ArrayAdapter {

	private MenuPopup menu;

	public MenuAdapter(MenuPopup paramMenuPopup, Context paramContext, List paramList) {
      super(paramContext,0,paramList);
      this.menu = paramMenuPopup;
    }

	/**
	 * Ignores convertView. Each position always returns its stored item view.
	 */
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

      return this.menu.getItemView(paramInt);
    }

}
