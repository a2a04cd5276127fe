package org.melsanor.Video;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * The tab strip: a scrolling TabBar of tab views, each tabWidth by tabHeight.
 */
public final class TabPanel extends FrameLayout {

	final HorizontalScrollView scrollView;

	final TabBar tabBar;

	final int tabWidth;

	final int tabHeight;

	TabListener tabListener;

	private final TabHandler handler = new TabHandler(this);

	public TabPanel(Context context, AttributeSet attrs) {

	    super(context, attrs);

	    float density = context.getResources().getDisplayMetrics().density;

	    this.tabWidth = (int)(120.0F * density);

	    this.tabHeight = (int)(36.0F * density);

	    this.scrollView = new HorizontalScrollView(context);

	    this.tabBar = new TabBar(this, context);

	    this.tabBar.setListener(new TabPanelListener(this));

	    this.scrollView.addView(this.tabBar);

	    addView(this.scrollView);
	}

	/**
	 * Adds a tab showing label at the end of the bar. It is selected once the handler runs.
	 */
	public final void addTab(String label) {

	    Tab tab = new Tab(this, label);

	    TextView view = new TextView(getContext());

	    view.setText(tab.label);

	    view.setGravity(Gravity.CENTER);

	    view.setBackgroundResource(R.drawable.tab_bg);

	    this.tabBar.addView(view);

	    Message message = this.handler.obtainMessage();

	    message.arg1 = this.tabBar.getChildCount() - 1;

	    this.handler.sendMessage(message);
	}
}
