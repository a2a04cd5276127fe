/*
 * Long-click handler for tabs that consumes every long click by returning true; with a panel tab
 * listener set, it only fetches the selected view, which throws if the selection index is out of
 * range.
 */
package org.melsanor.Video;

import android.view.View;

final class TabLongClickListener implements View.OnLongClickListener {
	
	TabLongClickListener(TabBar tabBar) {
       this.tabBar = tabBar;
	}

	private TabBar tabBar;

	public boolean onLongClick(View view) {
      
      if (this.tabBar.panel.tabListener != null)
      {
    	   this.tabBar.getSelectedView();
      }
      return true;
    }

}
