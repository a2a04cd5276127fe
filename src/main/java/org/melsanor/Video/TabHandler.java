/*
 * Handler that selects the tab whose index is in a message's arg1, on the handler's thread,
 * through TabBar.setSelectedTab.
 */
package org.melsanor.Video;

import android.os.Handler;
import android.os.Message;

final class TabHandler extends Handler {

	private TabPanel panel;

	TabHandler(TabPanel panel) {

      this.panel = panel;
    }

	public final void handleMessage(Message message) {
      
      this.panel.tabBar.setSelectedTab(message.arg1);

    }
}
