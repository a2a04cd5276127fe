/*
 * Passes tab selection callbacks back to the panel's tab bar, so a selection request ends in
 * TabBar.selectTab.
 */
package org.melsanor.Video;

final class TabPanelListener implements TabSelectListener {
	
	TabPanelListener(TabPanel panel) {

	    this.panel = panel;
	}
	
	private TabPanel panel;

	public final void onTabSelected(int tabIndex)
	  {
		this.panel.tabBar.setSelectedTab(tabIndex);
	  }
}
