package org.melsanor.Video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The view of one menu entry: its label, centred, light on the grid's dark background.
 */
public final class MenuItemView extends TextView implements MenuItem {

	public MenuItemView(Context context) {

	    super(context);

	    setGravity(Gravity.CENTER);

	    setTextColor(Color.WHITE);
	}
}
