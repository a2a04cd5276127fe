/*
 * Click listener that forwards every click to the selection handler with the fixed index it was
 * built with, whatever view was clicked.
 */
package org.melsanor.Video;

import android.view.View;

final class ButtonClickListener
implements View.OnClickListener
{
private ToolBar toolBar;
private final SelectionHandler listener;
private final int index;

ButtonClickListener(ToolBar toolBar, SelectionHandler listener, int index)
{
this.toolBar = toolBar;
this.listener = listener;
this.index = index;
}

public final void onClick(View view)
{
this.listener.onItemSelected(this.index);
}
}
