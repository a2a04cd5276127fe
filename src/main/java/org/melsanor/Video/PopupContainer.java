/*
 * Root view of the menu popup. It closes the menu through MenuPopup.reset on a menu key press or
 * on a touch down outside its bounds, and in both cases the event still goes on to the framework.
 */
package org.melsanor.Video;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

final class PopupContainer extends FrameLayout{

	private MenuPopup menu;

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event)
	  {
	    // The menu is reset, and the event is still dispatched.
	    if ((event.getKeyCode() == KeyEvent.KEYCODE_MENU) && (event.getAction() == KeyEvent.ACTION_DOWN))
	    {
	      this.menu.reset();
	    }
	    return super.dispatchKeyEvent(event);
	  }
	public final boolean onTouchEvent(MotionEvent event){

	    int x = (int)event.getX();

	    int y = (int)event.getY();

	    // Outside means beyond the view's own bounds, e.g. with a width of 300, both x = -5 and x
	    // = 300 count, but x = 0 does not.
	    if ((event.getAction() == MotionEvent.ACTION_DOWN) && ((x < 0) || (x >= getWidth()) || (y < 0) || (y >= getHeight())))

	    {

	      this.menu.reset();

	    }

	    return super.onTouchEvent(event);

	  }


	public PopupContainer(MenuPopup menu, Context context){

	    super(context);

	    this.menu = menu;

	  }

}
