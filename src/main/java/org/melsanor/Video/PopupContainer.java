package org.melsanor.Video;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Root view of the menu popup. It closes the menu when the Menu key is pressed or the user touches
 * outside.
 */
final class PopupContainer extends FrameLayout{

	private MenuPopup menu;

	@Override
	public final boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
	  {
	    // The menu is reset, and the event is still dispatched.
	    if ((paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU) && (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN))
	    {
	      this.menu.reset();
	    }
	    return super.dispatchKeyEvent(paramKeyEvent);
	  }
	public final boolean onTouchEvent(MotionEvent paramMotionEvent){

	    int i = (int)paramMotionEvent.getX();

	    int j = (int)paramMotionEvent.getY();

	    // Coordinates are relative to this view, so a down touch at a negative position, or at or
	    // beyond the width or height, is outside the menu.
	    if ((paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) && ((i < 0) || (i >= getWidth()) || (j < 0) || (j >= getHeight())))

	    {

	      this.menu.reset();

	    }

	    return super.onTouchEvent(paramMotionEvent);

	  }


	public PopupContainer(MenuPopup paramMenuPopup, Context paramContext){

	    super(paramContext);

	    this.menu = paramMenuPopup;

	  }

}
