package org.melsanor.Video;

import android.os.Handler;
import android.os.Message;

final class TabHandler extends Handler {

	private TabPanel panel;

	TabHandler(TabPanel paramTabPanel) {

      this.panel = paramTabPanel;
    }

	/**
	 * arg1 carries the tab index to select. The bar ignores indexes outside its child range.
	 */
	public final void handleMessage(Message paramMessage) {
      
      this.panel.tabBar.setSelectedTab(paramMessage.arg1);

    }
}
