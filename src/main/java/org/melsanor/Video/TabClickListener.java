/*
 * Click handler for tab views: it finds the clicked view's position in the bar and either reports
 * a reselect to the panel's tab listener or passes a new selection to the bar's listener.
 */
package org.melsanor.Video;

import android.util.Log;
import android.view.View;

final class TabClickListener implements View.OnClickListener {
	
	TabClickListener(TabBar tabBar) {
       this.tabBar = tabBar;
	}

	private TabBar tabBar;

	public void onClick(View view) {

	  Log.d("onclick", "mSelectedTab="+ this.tabBar.selectedIndex); 

      int index = 0;

      // Linear search; if the view is not a child, the index ends at getChildCount(), which
      // selectTab ignores as out of range.
      while (index < this.tabBar.getChildCount())
      {
        if (this.tabBar.getChildAt(index).equals(view))
          break;

        index++;
      }

      // Clicking the current tab reports a reselect; any other index goes to the bar's listener,
      // which for TabPanelListener calls setSelectedTab.
      if (this.tabBar.selectedIndex == index)
      {     
    	this.tabBar.panel.tabListener.onTabReselected(index);
      }
      else
      {         
    	  if (this.tabBar.listener != null)
    	  {
    	   this.tabBar.listener.onTabSelected(index);
    	  }
      }
    }
}
