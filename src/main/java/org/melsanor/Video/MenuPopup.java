/*
 * Holds a grid menu shown in a focusable PopupWindow at the bottom of a parent view. Items added
 * with addItem are kept in a full list, and show copies a page of them into the MenuAdapter, whose
 * getView asks getItemView to size each one. reset, which PopupContainer calls on the menu key or
 * an outside touch, clears the adapter and both indexes and dismisses the popup, so the next show
 * refills the first page. The parent's context must be an Activity, because show looks up a view
 * in it.
 */
package org.melsanor.Video;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.util.ArrayList;

public final class MenuPopup {

	public MenuAdapter adapter;

	protected Context context;

	/**
	 * Every item added, across pages; the adapter holds only the page being shown.
	 */
	private ArrayList items;

	/**
	 * -1 means unset; show fills the first page only while both this and focusIndex are -1.
	 */
	private int anchorIndex;

	private PopupWindow popup;

	private PopupContainer container;

	private int focusIndex;

	private int columnCount;

	private int rowCount;

	private ViewGroup parent;

	  public final View getItemView(int position){

	    // The cast requires each added item to be a MenuItemView, which is what createItem
	    // returns; each call re-applies the fixed item width and height from dimensions.
	    MenuItemView localMenuItemView = (MenuItemView)this.adapter.getItem(position);

	    localMenuItemView.setLayoutParams(new AbsListView.LayoutParams((int)this.context.getResources().getDimension(R.dimen.menu_item_width), (int)this.context.getResources().getDimension(R.dimen.menu_item_height)));

	    return localMenuItemView;
	  }
	  private void fillItems(boolean firstPage){

	    // Cleared first so that pages replace each other instead of accumulating.
	    this.adapter.clear();

	    int secondPageStart = 7;

	    // With 4 columns and 2 rows this is 7, so the first page takes items 0 to 6, or fewer if
	    // the list is shorter.
	    int firstPageSize = this.columnCount * this.rowCount - 1;

	    if(firstPage){

	      for (int k = 0; (k < firstPageSize) && (k < this.items.size()); k++){

	        this.adapter.add(this.items.get(k));

	      }
	    }
	    else {

	      // Starts at the fixed 7, which matches the first page's size only for the 4 by 2 grid.
	      for (int m = secondPageStart; m < this.items.size(); m++){

	        this.adapter.add(this.items.get(m));

	      }
	    }
	  }
	  public final void reset()
	  {
	    this.anchorIndex = -1;
	    this.focusIndex = -1;

	    this.adapter.clear();

	    if (this.popup.isShowing())
	    {
	      this.popup.dismiss();
	    }
	  }
	  public final void addItem(MenuItem item){

	    this.items.add(item);
	  }
	  public final void show()

	  {

	    if (!this.popup.isShowing())

	    {

	      // Uses the height of the Activity's bottom_content view as the offset from the bottom
	      // edge.
	      int offset = ((Activity)this.context).findViewById(R.id.bottom_content).getHeight();

	      if (offset == 0)

	        offset = (int)((int)this.context.getResources().getDimension(R.dimen.address_panel_height) - 1.0F * this.context.getApplicationContext().getResources().getDisplayMetrics().density);

	      // Only an empty adapter with both indexes at -1 is refilled, as after construction or
	      // reset.
	      if ((this.adapter.getCount() == 0) && (this.anchorIndex == -1) && (this.focusIndex == -1))

	        fillItems(true);

	      // Shows nothing when there are no items. Otherwise shows at the bottom of the parent,
	      // raised by offset.
	      if ((this.adapter.getCount() > 0) && (!this.popup.isShowing()))

	      {

	        this.adapter.notifyDataSetChanged();

	        this.popup.showAtLocation(this.parent, Gravity.BOTTOM, 0, offset);

	      }

	    }

	  }          

	  public final MenuItem createItem()
	  {

	    // The returned object is a MenuItemView, which getItemView later casts the adapter's
	    // entries to.
	    return new MenuItemView(this.context);

	  } 
	  
	  /**
	   * The grid has columnCount columns. The popup is created focusable so PopupContainer receives
	   * key events.
	   */
	  public MenuPopup(ViewGroup parent, MenuHost host)
	  {

	    this.anchorIndex = -1;

	    this.focusIndex = -1;

	    this.columnCount = 4;

	    this.rowCount = 2;

	    this.context = parent.getContext();

	    this.parent = parent;

	    this.items = new ArrayList();

	    View localView = View.inflate(this.context, R.layout.menu_main_view, null);

	    GridView localGridView = (GridView)localView.findViewById(R.id.menu_main_grid_view);

	    localGridView.setNumColumns(this.columnCount);

	    Drawable localDrawable = this.context.getResources().getDrawable(R.drawable.m_menu_item_bg);

	    localGridView.setSelector(localDrawable);

	    localGridView.setOnItemClickListener(new MenuItemClickListener(this, host));

	    // The adapter starts empty; show fills it from items.
	    this.adapter = new MenuAdapter(this, this.context, new ArrayList());
    
	    this.container = new PopupContainer(this, this.context);

	    // Sized to wrap the container, which holds the inflated grid view.
	    this.popup = new PopupWindow(this.container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

	    this.container.removeAllViews();

	    this.container.addView(localView);

	    localGridView.setAdapter(this.adapter);

	  }
}
