/*
 * Sends one HTTP GET to a given URL on whatever thread runs it, logs the response status line and
 * ignores the body. The connect and read timeouts both come from
 * MogoOffersManager.GETINFO_TIMEOUT_TIME. Each run builds its own client, so tasks share no
 * connection state.
 */
package com.adsmogo.offers;

import android.util.Log;

import com.adsmogo.offers.util.MogoOffersUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

final class HttpPingTask implements Runnable {
	
	private String url;

	public HttpPingTask(String url) {
		this.url = url;
	}

	@Override
	public final void run() {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, MogoOffersManager.GETINFO_TIMEOUT_TIME);
		HttpConnectionParams.setSoTimeout(params, MogoOffersManager.GETINFO_TIMEOUT_TIME);
		HttpClient httpclient = new DefaultHttpClient(params);
		HttpGet httpGet = new HttpGet(this.url);
		HttpResponse response;
		try {
			response = null;
			try {
				response = httpclient.execute(httpGet);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			Log.d(MogoOffersUtil.ADSMOGO, response.getStatusLine().toString());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs on every path, including failures, so each run's client releases its
			// connections once the ping ends.
			httpclient.getConnectionManager().shutdown();
		}
	}
}
