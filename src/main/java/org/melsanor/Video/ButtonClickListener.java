package org.melsanor.Video;

import android.view.View;

/**
 * Binds a fixed index to one toolbar button so the handler learns which button was clicked. The
 * handler's result is ignored.
 */
final class ButtonClickListener
implements View.OnClickListener
{
private ToolBar toolBar;
private final SelectionHandler listener;
private final int index;

ButtonClickListener(ToolBar paramToolBar, SelectionHandler paramSelectionHandler, int paramInt)
{
this.toolBar = paramToolBar;
this.listener = paramSelectionHandler;
this.index = paramInt;
}

public final void onClick(View paramView)
{
this.listener.onItemSelected(this.index);
}
}
