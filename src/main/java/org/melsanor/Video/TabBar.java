/*
 * Horizontal row of tab views owned by a TabPanel, which supplies the tab size, the scroll view
 * and a tab listener. Views added through addView get a default size if they have none and are
 * wired to TabClickListener and TabLongClickListener. A click reaches the bar's listener, and
 * selection ends in selectTab, which moves the selected flag, notifies the panel's listener,
 * stores selectedIndex and scrolls the new tab into view. selectedIndex starts at 0 and is read
 * directly by the click listeners.
 */
package org.melsanor.Video;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

public final class TabBar extends LinearLayout {

	final TabPanel panel;

	private int tabWidth = 19;

	int selectedIndex = 0;

	/**
	 * Set by setListener; TabClickListener sends clicks on unselected tabs here.
	 */
	TabSelectListener listener;

	private boolean needsLayout;

	private View.OnClickListener tabClickListener = new TabClickListener(this);

	private View.OnLongClickListener tabLongClickListener = new TabLongClickListener(this);

	public final int getSelectedIndex() {
	       return this.selectedIndex;
	     }
	 
	 public final void setSelectedTab(int tabIndex)
	  {
		 selectTab(tabIndex);
	  }
	 

	 public final void scrollToView(View view)
	  {
	    Rect viewRect = new Rect();

	    view.getGlobalVisibleRect(viewRect);

	    Rect scrollRect = new Rect();

	    this.panel.scrollView.getGlobalVisibleRect(scrollRect);

	    // Scrolls only when the tab's right edge is within one tab width of the screen's left edge
	    // or of the scroll view's right edge.
	    if ((viewRect.right < this.panel.tabWidth) || (scrollRect.right - viewRect.right < this.panel.tabWidth))
	    {
	      // Uses selectedIndex rather than the given view, placing the scroll half a tab before
	      // the selected tab, e.g. a tab width of 100 and index 3 give 250.
	      int x = this.panel.tabWidth * this.selectedIndex - this.panel.tabWidth / 2;

	      int y = this.panel.scrollView.getHeight() + this.panel.scrollView.getPaddingTop();

	      this.panel.scrollView.setSmoothScrollingEnabled(true);

	      this.panel.scrollView.smoothScrollTo(x, y);
	    }
	  }
	 final void setListener(TabSelectListener tabSelectListener)
	  {
	    this.listener = tabSelectListener;
	  }
	 
	public final void addView(View view, int index)
	    {
	     if (view.getLayoutParams() == null)
	      {
	        // Views with no layout params get the panel's tab width and height and weight 1, so
	        // they share any spare width.
	        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(this.panel.tabWidth, this.panel.tabHeight, 1.0F);
	        localLayoutParams.setMargins(0, 0, 0, 0);
	        view.setLayoutParams(localLayoutParams);
	      }
	      view.setClickable(true);
	      super.addView(view, index);
	      // Listeners are set on every added view, even one that already had layout params.
	      view.setOnClickListener(this.tabClickListener);
	      view.setOnLongClickListener(this.tabLongClickListener);
	    }
	 
	public final View getSelectedView()
	  {
		
	    // Throws when nothing valid is selected, e.g. on an empty bar, where index 0 is out of
	    // range.
	    if ((this.selectedIndex < 0) || (this.selectedIndex >= getChildCount())) {

	      throw new IllegalStateException("invalid selected index :" + this.selectedIndex);
	      
	    }

	    return getChildAt(this.selectedIndex);
	  }
	 public final void selectTab(int index)
	  {

	    // An out-of-range index is ignored, leaving the selection unchanged.
	    if ((index < 0) || (index >= getChildCount()))

	      return;

	    // getChildAt returns null when the old index no longer names a child, so a stale index is
	    // skipped.
	    if (getChildAt(this.selectedIndex) != null)

	      getChildAt(this.selectedIndex).setSelected(false);

	    // Called before selectedIndex changes, so during the callback getSelectedIndex still
	    // returns the previous tab.
	    if (this.panel.tabListener != null)

	      this.panel.tabListener.onTabSelected(index);

	    this.selectedIndex = index;

	    View localView = getChildAt(this.selectedIndex);

	    localView.setSelected(true);

	    this.needsLayout = true;
   
	    scrollToView(localView);

	    Log.d("onclick", "CurrentTab=" + this.selectedIndex); 
	  }
	 protected final void onSizeChanged(int w, int h, int oldw, int oldh)
	    {

	      this.needsLayout = true;

	      super.onSizeChanged(w, h, oldw, oldh);

	    }
	 public TabBar(TabPanel panel, Context context)

	  {

	    super(context);

	    this.panel = panel;

	    setOrientation(HORIZONTAL);

	    setFocusable(false);

	  }
}
