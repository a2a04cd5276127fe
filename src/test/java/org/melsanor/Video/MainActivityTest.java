/*
 * Drives MainActivity under Robolectric through its own views: submitting addresses, page
 * progress, editing and clearing the address field, tabs, the tool bar and the grid menu. start
 * builds a fresh activity for each test and finds the address panel and tab bar it created;
 * helpers read the shown page, the latest popup and the latest toast.
 */
package org.melsanor.Video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private AddressPanel panel;
	private TabBar tabBar;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
		// onCreate adds the AddressPanel as the only child of address_bar.
		panel = (AddressPanel) ((ViewGroup) activity.findViewById(R.id.address_bar)).getChildAt(0);
		tabBar = ((TabPanel) activity.findViewById(R.id.tab_panel)).tabBar;
	}

	/**
	 * The container holds only the selected tab's page, as child 0.
	 */
	private WebView page() {
		return (WebView) ((ViewGroup) activity.findViewById(R.id.page_container)).getChildAt(0);
	}

	private void submit(String address) {
		panel.addressEditor.editText.setText(address);
		activity.findViewById(R.id.control_btn).performClick();
	}

	private PopupWindow menu() {
		return shadowOf(activity.getApplication()).getLatestPopupWindow();
	}

	/**
	 * The grid is the popup content's first child, and items keep onCreate's order, 0 new tab and
	 * 1 refresh; idle runs what the click posts, such as a new tab's selection.
	 */
	private void pick(int item) {
		GridView grid = (GridView) ((ViewGroup) menu().getContentView()).getChildAt(0);
		grid.performItemClick(grid.getAdapter().getView(item, null, grid), item, item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void submittingAnAddressLoadsItWithAScheme() {
		submit("www.sohu.com");
		// The scheme is added only for loading; the field keeps the typed text.
		assertEquals("http://www.sohu.com/", shadowOf(page()).getLastLoadedUrl());
		assertEquals("www.sohu.com", panel.addressEditor.editText.getText().toString());

		// An empty submit shows the error toast and leaves the last load unchanged.
		submit("");
		assertEquals(activity.getString(R.string.address_panel_error_empty), ShadowToast.getTextOfLatestToast());
		assertEquals("http://www.sohu.com/", shadowOf(page()).getLastLoadedUrl());
	}

	@Test
	public void pageProgressDrivesTheAddressBar() {
		WebView page = page();
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
		assertEquals(1, panel.state);
		assertEquals(1, ((android.widget.ImageView) activity.findViewById(R.id.control_btn)).getDrawable().getLevel());
		// Progress 40 puts the panel in state 1; on a field 400 pixels wide the bar ends at
		// 400*40/100 = 160.
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 50, Bitmap.Config.ARGB_8888));
		panel.addressEditor.layout(0, 0, 400, 50);
		panel.addressEditor.draw(canvas);
		ShadowLegacyCanvas drawn = Shadow.extract(canvas);
		assertEquals(160f, drawn.getDrawnRect(0).right, 0f);

		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		assertEquals(2, panel.state);
	}

	@Test
	public void controlButtonStopsWhileLoading() {
		shadowOf(page()).getWebChromeClient().onProgressChanged(page(), 30);
		// A press while loading stops the page, resets the state to 0 and loads nothing.
		submit("www.sina.com");
		assertEquals(0, panel.state);
		assertEquals(null, shadowOf(page()).getLastLoadedUrl());
	}

	@Test
	public void touchingTheFieldEditsAndClearEmptiesIt() {
		View field = panel.addressEditor.editText;
		panel.setAddress("www.baidu.com");
		long now = SystemClock.uptimeMillis();
		field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(panel.addressEditor.editText.isCursorVisible());
		assertEquals(View.VISIBLE, panel.clearButton.getVisibility());

		panel.clearButton.performClick();
		assertEquals("", panel.addressEditor.editText.getText().toString());

		// With the field cleared, the control button shows the empty-address toast and the field
		// stays editable with its cursor.
		activity.findViewById(R.id.control_btn).performClick();
		assertEquals(activity.getString(R.string.address_panel_error_empty), ShadowToast.getTextOfLatestToast());
		assertTrue(panel.addressEditor.editText.isCursorVisible());
	}

	@Test
	public void newTabIsSelectedAndTabsSwitchPages() {
		submit("www.baidu.com");
		WebView first = page();
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		// Item 0 is the new tab; its queued selection runs in pick's idle, so tab 1 is selected
		// and its page shown.
		pick(0);
		assertEquals(2, tabBar.getChildCount());
		assertEquals(1, tabBar.getSelectedIndex());
		assertNotSame(first, page());
		assertTrue(tabBar.getChildAt(1).isSelected());

		tabBar.getChildAt(0).performClick();
		assertSame(first, page());
		assertEquals("http://www.baidu.com/", panel.addressEditor.editText.getText().toString());

		// Tapping the tab that is already selected reloads its page once; a long click on a tab is
		// consumed.
		tabBar.getChildAt(0).performClick();
		assertEquals(1, shadowOf(first).getReloadInvocations());
		assertTrue(tabBar.getChildAt(0).performLongClick());
	}

	@Test
	public void toolBarGoesBackForwardAndShowsTheMenu() {
		ViewGroup toolBar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.bottom_content)).getChildAt(0);
		shadowOf(page()).pushEntryToHistory("http://www.baidu.com/");
		shadowOf(page()).pushEntryToHistory("http://www.sohu.com/");
		// Buttons 0 to 2 go back, forward and open the menu; back and forward move between the two
		// pushed history entries.
		toolBar.getChildAt(0).performClick();
		assertEquals("http://www.baidu.com/", page().getUrl());
		toolBar.getChildAt(1).performClick();
		assertEquals("http://www.sohu.com/", page().getUrl());

		toolBar.getChildAt(2).performClick();
		assertTrue(menu().isShowing());
	}

	@Test
	public void menuRefreshesAndCloses() {
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		assertTrue(menu().isShowing());
		pick(1);
		assertEquals(1, shadowOf(page()).getReloadInvocations());
		assertFalse(menu().isShowing());

		activity.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		// The menu also closes on the Menu key pressed inside it and on a touch outside it, here
		// at (-1, -1).
		menu().getContentView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(menu().isShowing());

		activity.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		long now = SystemClock.uptimeMillis();
		menu().getContentView().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -1, -1, 0));
		assertFalse(menu().isShowing());
	}

	@Test
	public void progressStatesFollowTheMaximum() {
		// State follows the maximum: 100 gives 2, lower progress gives 1, and setState(0) hides
		// the clear button.
		panel.setProgress(100);
		assertEquals(2, panel.state);
		panel.setProgress(10);
		assertEquals(1, panel.state);
		panel.setState(0);
		assertEquals(0, panel.state);
		assertEquals(View.GONE, panel.clearButton.getVisibility());
	}

	@Test
	public void tabBarIgnoresIndexesOutOfRange() {
		// Indexes past either end are ignored, so tab 0 stays selected.
		tabBar.setSelectedTab(5);
		tabBar.setSelectedTab(-1);
		assertEquals(0, tabBar.getSelectedIndex());
		assertTrue(tabBar.getChildAt(0).isSelected());
	}
}
