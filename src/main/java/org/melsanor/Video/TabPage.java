package org.melsanor.Video;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * One tab's page: the WebView that loads its addresses and reports progress to chromeClient.
 */
public final class TabPage {

	final WebView webView;

	TabPage(Context context, WebChromeClient chromeClient) {

	    this.webView = new WebView(context);

	    this.webView.setWebViewClient(new WebViewClient());

	    this.webView.setWebChromeClient(chromeClient);
	}
}
