package org.melsanor.Video;

/**
 * Pairs a label with its owning panel. The panel is fixed, but the label may change.
 */
final class Tab {

	Tab(TabPanel paramTabPanel, String paramString) {

	 this.panel = paramTabPanel;

     this.label = paramString;
	}

	final TabPanel panel;

	String label;
}
