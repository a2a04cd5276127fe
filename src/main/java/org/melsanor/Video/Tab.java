/*
 * Pairs a text label with the tab panel it belongs to.
 */
package org.melsanor.Video;

final class Tab {

	Tab(TabPanel panel, String label) {

	 this.panel = panel;

     this.label = label;
	}

	final TabPanel panel;

	String label;
}
