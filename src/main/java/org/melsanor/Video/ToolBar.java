package org.melsanor.Video;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The bottom bar: one button for each label of tool_bar_buttons, each reporting its index to the
 * handler.
 */
public final class ToolBar extends LinearLayout {

	public ToolBar(Context context, SelectionHandler handler) {

	    super(context);

	    String[] labels = context.getResources().getStringArray(R.array.tool_bar_buttons);

	    for (int i = 0; i < labels.length; i++) {

	      Button button = new Button(context);

	      button.setText(labels[i]);

	      button.setOnClickListener(new ButtonClickListener(this, handler, i));

	      addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
	    }
	}
}
