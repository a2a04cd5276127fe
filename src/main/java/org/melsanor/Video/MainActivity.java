/*
 * Runs a tabbed browser in which each tab owns one WebView, kept in pages at the same index as its
 * tab view in the tab bar. onCreate wires the address panel, tool bar and grid menu to this
 * activity, then opens the first tab. currentPage reads the tab bar's selected index, so pages and
 * tabs must be added together and in the same order.
 */
package org.melsanor.Video;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The browser: the tab strip, the address bar, the selected tab's page and the tool bar, with the
 * grid menu behind the Menu button and key.
 */
public class MainActivity extends Activity implements TabListener, SelectionHandler, MenuHost {

	/**
	 * Tab pages in the order their tabs were added; entry i belongs to tab i of the tab bar.
	 */
	private final ItemList pages = new ItemList();

	private TabPanel tabPanel;

	private AddressPanel addressPanel;

	private ViewGroup pageContainer;

	private MenuPopup menu;

	private MenuItem newTabItem;

	private MenuItem refreshItem;

	/**
	 * Held here because AddressPanel keeps its listener only weakly. Activity already has an
	 * onStop of its own, so the address bar's listener is this object rather than the activity.
	 */
	private final AddressListener addressListener = new AddressListener() {

		public void onSubmit(String address) {

		    if (!TextUtils.isEmpty(address))

		      currentPage().loadUrl(URLUtil.guessUrl(address));
		}

		public void onStop() {

		    currentPage().stopLoading();

		    addressPanel.setState(0);
		}
	};

	private final View.OnTouchListener editTouchListener = new View.OnTouchListener() {

		public boolean onTouch(View view, MotionEvent event) {

		    addressPanel.setEditing(true);

		    addressPanel.clearButton.setVisibility(View.VISIBLE);

		    // Returning false leaves the touch unconsumed, so the field still gets it and places
		    // its cursor as usual.
		    return false;
		}
	};

	/**
	 * Reports the selected page's load progress to the address bar.
	 */
	private final WebChromeClient progressClient = new WebChromeClient() {

		public void onProgressChanged(WebView view, int newProgress) {

		    // Every tab shares this client, so without this check a background tab's progress
		    // would move the bar of the tab on show.
		    if (view == currentPage())

		      addressPanel.setProgress(newProgress);
		}
	};

	protected void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.main);

	    this.tabPanel = (TabPanel)findViewById(R.id.tab_panel);

	    this.tabPanel.tabListener = this;

	    this.addressPanel = new AddressPanel(this, this.addressListener, this.editTouchListener);

	    ((ViewGroup)findViewById(R.id.address_bar)).addView(this.addressPanel);

	    this.pageContainer = (ViewGroup)findViewById(R.id.page_container);

	    ViewGroup bottomContent = (ViewGroup)findViewById(R.id.bottom_content);

	    bottomContent.addView(new ToolBar(this, this));

	    this.menu = new MenuPopup(bottomContent, this);

	    this.newTabItem = addMenuItem(R.string.menu_new_tab);

	    this.refreshItem = addMenuItem(R.string.menu_refresh);

	    // The first tab comes last, once the address panel and page container exist; its page
	    // appears when the tab panel's queued selection calls onTabSelected.
	    addTab();
	}

	private MenuItem addMenuItem(int label) {

	    MenuItem item = this.menu.createItem();

	    item.setText(label);

	    this.menu.addItem(item);

	    return item;
	}

	private void addTab() {

	    this.pages.addItem(new TabPage(this, this.progressClient));

	    // The label is formatted with the page count after adding, so the first tab gets 1 and the
	    // second 2.
	    this.tabPanel.addTab(getString(R.string.tab_label, this.pages.items.size()));
	}

	private WebView currentPage() {

	    return this.pages.getItem(this.tabPanel.tabBar.getSelectedIndex()).webView;
	}

	public void onTabSelected(int tabIndex) {

	    WebView webView = this.pages.getItem(tabIndex).webView;

	    // Emptying first keeps the container to one page, so switching tabs replaces the shown
	    // WebView instead of stacking it.
	    this.pageContainer.removeAllViews();

	    this.pageContainer.addView(webView);

	    this.addressPanel.setAddress(webView.getUrl());
	}

	public void onTabReselected(int tabIndex) {

	    this.pages.getItem(tabIndex).webView.reload();
	}

	/**
	 * The tool bar's buttons: 0 Back, 1 Forward, 2 Menu.
	 */
	public boolean onItemSelected(int index) {

	    switch (index) {
	    case 0:
	      currentPage().goBack();
	      return true;
	    case 1:
	      currentPage().goForward();
	      return true;
	    case 2:
	      this.menu.show();
	      return true;
	    }
	    return false;
	}

	public void onMenuItemSelected(MenuItem menuItem) {

	    // Items are compared by identity with the two made in onCreate; any other item does
	    // nothing.
	    if (menuItem == this.newTabItem)

	      addTab();

	    else if (menuItem == this.refreshItem)

	      currentPage().reload();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    if (keyCode == KeyEvent.KEYCODE_MENU) {

	      this.menu.show();

	      return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
