/*
 * Loads an offer configuration, picks offers by weight and drives an adapter that shows offers and
 * moves points. getConfiguration reuses an in-memory copy while it is under 30 minutes old;
 * otherwise fetchConfig requests it over HTTP, stores it in SharedPreferences, and parses the JSON
 * "extra" object and "rations" array into extra and offersList. On failure it falls back to the
 * saved copy or an asset file and walks URL_INDEX through the backup hosts. The static URL_INDEX,
 * totalPoint and offertempConfig are shared with MogoOffer and ConfigRetrier. Every point or show
 * action first points the adapter at one offer through handle.
 */
package com.adsmogo.offers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.adsmogo.offers.adapters.MogoOfferAdapter;
import com.adsmogo.offers.obj.Extra;
import com.adsmogo.offers.obj.Offer;
import com.adsmogo.offers.util.MogoOffersUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MogoOffersManager {

	/**
	 * Preference key suffixes: each stored key is keyAdMogo + the fixed PREFS_STRING_COUNTRY text
	 * + adType + one suffix, so stored data is kept apart per app key and ad type.
	 */
	private static final String PREFS_STRING_CONFIG = "offer_config";
	private static final String PREFS_STRING_GETINFOTIME = "getInfoTime";
	private static final String PREFS_STRING_TEMPCONFIG = "tempConfig";
	private static final String PREFS_STRING_TIMESTAMP = "timestamp";

	/**
	 * Connect and read timeout in milliseconds for the configuration request.
	 */
	static int GETINFO_TIMEOUT_TIME = 30000;
	/**
	 * Size of the last parsed offer list; it bounds how many sendPoint calls count.
	 */
	public static int listSize;
	/**
	 * Shared point balance: MogoOffer changes it at once, and getPoints rebuilds it from the
	 * adapters.
	 */
	public static int totalPoint = 0;
	private static int index = 0;
	/**
	 * 1000 * 60 * 30 = 1,800,000 ms, the age after which the in-memory configuration is refetched.
	 */
	private static long configExpireTimeout = 1000 * 60 * 30;

	/**
	 * Format slots are app key, app version, ad type and country; changeURL swaps this and
	 * urlImpression together.
	 */
	private static String urlConfig = "http://cfg.primary.example/getinfo.ashx?appid=%s&appver=%d&adtype=%d&client=2&country=%s";
	private static String urlImpression = "http://imp.primary.example/exmet.ashx?appid=%s&nid=%s&type=%d&uuid=%s&client=2&adtype=%s&country=%s";
	/**
	 * Slot in URL_INDEXARRAY for the current host: 0 is the primary, each retry increments it, and
	 * retries stop once it reaches 4.
	 */
	public static int URL_INDEX = 0;
	/**
	 * Slot 0 stays 0, the primary host; the constructor fills slots 1 to 3 with a rotation of
	 * backups 1, 2 and 3.
	 */
	static int[] URL_INDEXARRAY = new int[4];

	/**
	 * Static in-memory copy of the last downloaded configuration, keyed like the preferences, so
	 * it outlives a single manager.
	 */
	public static Hashtable offertempConfig = new Hashtable();
	private static String PREFS_STRING_COUNTRY = "cn";

	public Extra extra;
	private Context context;
	private List offersList;
	private String keyAdMogo, deviceIDHash;

	/**
	 * Sum of the weights of the offers kept by parseOffersJson; getRandomOffer overwrites it with
	 * 100.
	 */
	private double totalWeight = 0;

	Iterator rollovers;

	/**
	 * Part of every preference key and request URL.
	 */
	private int adType = 512;

	public MogoOffersManager(Context context, String key) {
		this.context = context;
		this.keyAdMogo = key;
		// The raw telephony or MAC identifier is replaced by its MD5 hex form before being sent in
		// impression URLs.
		deviceIDHash = getDeviceID(context);
		deviceIDHash = convertToHex(deviceIDHash);
		Random r = new Random();
		// randRatio is 0, 1 or 2; with 2, the loop below fills slots 1 to 3 with 3, 1 and 2.
		int randRatio = (int) (r.nextDouble() * 3);
		// retries 1 to 3 go to the three backups, starting at a random one
		for (int i = 1; i < 4; i++) URL_INDEXARRAY[i] = (randRatio + i - 1) % 3 + 1;
	}

	/**
	 * Points the adapter at a weighted random offer and adds the points there; any Throwable, such
	 * as an empty offer list, is only logged.
	 */
	private void addSinglePoints(int sp) {
		try {
			Offer offer = getRandomOffer();
			MogoOfferAdapter.handle(context, offer);
			MogoOfferAdapter.addSinglePoints(context, sp);

		} catch (Throwable t) {
			Log.e(MogoOffersUtil.ADSMOGO, "无可用积分墙");
		}

	}

	/**
	 * Indexes 0 to 3 select the primary host or a backup, and any other value falls back to the
	 * primary; both templates change together, so impressions go to the same host as the
	 * configuration.
	 */
	static void changeURL(int index) {

		switch (index) {
		case 0:
			urlConfig = "http://cfg.primary.example/getinfo.ashx?appid=%s&appver=%d&adtype=%s&client=2&country=%s";
			urlImpression = "http://imp.primary.example/exmet.ashx?appid=%s&nid=%s&type=%d&uuid=%s&client=2&adtype=%s&country=%s";
			break;
		case 1:
			urlConfig = "http://cfg.backup1.example/getinfo.ashx?appid=%s&appver=%d&adtype=%s&client=2&country=%s";
			urlImpression = "http://imp.backup1.example/exmet.ashx?appid=%s&nid=%s&type=%d&uuid=%s&client=2&adtype=%s&country=%s";
			break;
		case 2:
			urlConfig = "http://cfg.backup2.example/getinfo.ashx?appid=%s&appver=%d&adtype=%s&client=2&country=%s";
			urlImpression = "http://imp.backup2.example/exmet.ashx?appid=%s&nid=%s&type=%d&uuid=%s&client=2&adtype=%s&country=%s";
			break;
		case 3:
			urlConfig = "http://cfg.backup3.example/getinfo.ashx?appid=%s&appver=%d&adtype=%s&client=2&country=%s";
			urlImpression = "http://imp.backup3.example/exmet.ashx?appid=%s&nid=%s&type=%d&uuid=%s&client=2&adtype=%s&country=%s";
			break;
		default:
			urlConfig = "http://cfg.primary.example/getinfo.ashx?appid=%s&appver=%d&adtype=%s&client=2&country=%s";
			urlImpression = "http://imp.primary.example/exmet.ashx?appid=%s&nid=%s&type=%d&uuid=%s&client=2&adtype=%s&country=%s";
		}
	}

	/**
	 * Appends a "\n" after every line, so non-empty output ends in a newline; returns null if
	 * reading or closing fails, and closes the stream in every case.
	 */
	private String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(is), 8192);
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			Log.e(MogoOffersUtil.ADSMOGO, "Caught IOException in convertStreamToString()", e);
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				Log.e(MogoOffersUtil.ADSMOGO, "Caught IOException in convertStreamToString()",
						e);
				return null;
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of the string's default-charset bytes, and "" for
	 * empty or null input.
	 */
	public static String convertToHex(String str) {
		String temp = "";
		try {
			if (TextUtils.isEmpty(str)) {
				return "";
			}
			if (str.equals("000000000000000")) {
				return str + str + "00";
			} else {
				byte[] bytes = str.getBytes();
				MessageDigest algorithm = MessageDigest.getInstance("MD5");
				algorithm.reset();
				algorithm.update(bytes);

				byte messageDigest[] = algorithm.digest();

				StringBuffer hexString = new StringBuffer();
				int n;
				for (int i = 0; i < messageDigest.length; i++) {
					n = messageDigest[i];
					// Maps the signed byte to 0..255, so -1 becomes 255 and prints "ff"; values
					// below 16 get a leading zero, so 10 prints "0a".
					if (n < 0) {
						n += 256;
					}
					if (n < 16) {
						hexString.append("0");
					}
					hexString.append(Integer.toHexString(n));
				}
				temp = hexString.toString();
				return temp;
			}

		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}
		return temp;
	}

	/**
	 * Fills the impression template and hands the request to the scheduler thread with no delay,
	 * so the caller is not blocked.
	 */
	private void countImpression(final Offer offer) {

		if (offer == null) {
			return;
		}

		String url = String.format(urlImpression, keyAdMogo, offer.nid,
				offer.type, deviceIDHash, adType, MogoOffer.countryCode);

		scheduler.schedule(new HttpPingTask(url), 0, TimeUnit.SECONDS);
	}

	/**
	 * Uses the telephony device id when READ_PHONE_STATE is granted; if it is empty or fails, it
	 * falls back to the Wi-Fi MAC, and finally to "".
	 */
	public static String getDeviceID(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String deviceID = "";

		try {

			if (isPermission(context, "android.permission.READ_PHONE_STATE")) {
				deviceID = tm.getDeviceId();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (TextUtils.isEmpty(deviceID)) {
			Log.w(MogoOffersUtil.ADSMOGO, "No IMEI");
			String macNum = getIDByMAC(context);
			if (macNum == null) {
				Log.w(MogoOffersUtil.ADSMOGO, "Failed to take mac as IMEI");
				macNum = "";
			}

			return macNum;
		}

		return deviceID;
	}

	/**
	 * Returns null when the Wi-Fi service or its connection info cannot be read.
	 */
	private static String getIDByMAC(Context context) {
		String mac = null;
		try {
			WifiManager mWm = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			mac = mWm.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			Log.i(MogoOffersUtil.ADSMOGO,
					"Could not read MAC, forget to include ACCESS_WIFI_STATE permission?",
					e);
		}
		return mac;
	}

	public static boolean isPermission(Context context, String permission) {
		return context.getPackageManager().checkPermission(permission,
				context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * If "extra" parses but "rations" is missing, extra is still replaced by an empty Extra while
	 * offersList keeps its previous contents.
	 */
	private void parseConfigurationString(String configurationString) {
		try {
			JSONObject jsonConfig = new JSONObject(configurationString);

			parseExtraJson(jsonConfig.getJSONObject("extra"));
			parseOffersJson(jsonConfig.getJSONArray("rations"));
		} catch (JSONException e) {
			Log.e(MogoOffersUtil.ADSMOGO,
					"Unable to parse response from JSON. This may or may not be fatal.",
					e);
			extra = new Extra();
		} catch (java.lang.NullPointerException ex) {
			Log.e(MogoOffersUtil.ADSMOGO,
					"Unable to parse response from JSON. This may or may not be fatal.",
					ex);
			extra = new Extra();
		}

	}

	/**
	 * "location_on" is required: without it the preferences are not written, but this.extra is
	 * still set to the partly filled object.
	 */
	private void parseExtraJson(JSONObject jsonExtra) {
		Extra extra = new Extra();

		try {
			extra.locationOn = jsonExtra.getInt("location_on");
			try {
				// "timestamp" is optional and defaults to "".
				extra.timestamp = jsonExtra.getString("timestamp");
			} catch (Exception e) {
				extra.timestamp = "";
			}
			SharedPreferences prefs = context.getSharedPreferences(keyAdMogo,
					Context.MODE_PRIVATE);
			Editor editor = prefs.edit();
			// The server timestamp is sent back as &timestamp= by the next fetchConfig, and the
			// local time stored below drives the 30-minute expiry in getConfiguration.
			editor.putString(keyAdMogo + PREFS_STRING_COUNTRY + adType
					+ PREFS_STRING_GETINFOTIME,
					extra.timestamp);
			editor.putLong(keyAdMogo + PREFS_STRING_COUNTRY + adType
					+ PREFS_STRING_TIMESTAMP,
					System.currentTimeMillis());
			editor.commit();

		} catch (JSONException e) {
			Log.e(MogoOffersUtil.ADSMOGO,
					"Exception in parsing config.extra JSON. This may or may not be fatal.",
					e);
		}
		this.extra = extra;
	}

	/**
	 * Builds a fresh list and weight sum; each entry needs nid, type, key, nname and weight, and a
	 * JSONException stops the loop while keeping the offers parsed before it.
	 */
	private void parseOffersJson(JSONArray offers) {
		int i;
		List offersList = new ArrayList();
		totalWeight = 0;

		try {
			for (i = 0; i < offers.length(); i++) {
				JSONObject curOffer = offers.getJSONObject(i);
				if (curOffer != null) {
					Offer offer =  new Offer();
					offer.nid = curOffer.getString("nid");
					offer.type = curOffer.getInt("type");
					offer.key =  curOffer.getString("key");
					offer.name =  curOffer.getString("nname");

					offer.weight =  curOffer.getInt("weight");
					switch(offer.type){
						case 234:
							// this offer type needs a numeric key; an offer without one is skipped
							try{
								Integer.valueOf(offer.key);
							}catch(Exception e){
								Log.w(MogoOffersUtil.ADSMOGO, "请检查您百分通联积分墙ID填写是否正确");
								continue;
							}
							break;
					}
					// Only kept offers count toward the weight sum; weights 30 and 70 give 100.
					totalWeight = totalWeight + offer.weight;
					offersList.add(offer);
				}
			}
		} catch (JSONException e) {
			Log.e(MogoOffersUtil.ADSMOGO,
					"JSONException in parsing config.offer JSON. This may or may not be fatal.",
					e);
		}
		// Ordering follows Offer's natural order; rollovers and listSize are rebuilt to match the
		// new list.
		Collections.sort(offersList);
		this.offersList = offersList;
		rollovers = this.offersList.iterator();

		listSize = offersList.size();
	}

	private void parseOfflineConfigurationString(String configurationString) {
		try {
			JSONObject json = new JSONObject(configurationString);
			JSONObject offline;
			// Picks "offer_cn" when countryCode is "cn" in any case, and "offer_en" otherwise; a
			// null countryCode throws NullPointerException, which is handled like a parse error.
			if (MogoOffer.countryCode.equalsIgnoreCase("cn")) {
				offline = json.getJSONObject("offer_cn");
			} else {
				offline = json.getJSONObject("offer_en");
			}
			SharedPreferences prefs = context.getSharedPreferences(keyAdMogo,
					Context.MODE_PRIVATE);
			Editor editor = prefs.edit();
			// The chosen section is stored as the cached configuration, so later ["empty"] replies
			// and primary-host fetches reuse it.
			editor.putString(
					keyAdMogo + PREFS_STRING_COUNTRY + adType + PREFS_STRING_CONFIG,
					offline.toString());
			editor.commit();

			parseExtraJson(offline.getJSONObject("extra"));
			parseOffersJson(offline.getJSONArray("rations"));

		} catch (JSONException e) {
			Log.e(MogoOffersUtil.ADSMOGO,
					"Unable to parse response from JSON. This may or may not be fatal.",
					e);
			extra = new Extra();
		} catch (java.lang.NullPointerException ex) {
			Log.e(MogoOffersUtil.ADSMOGO,
					"Unable to parse response from JSON. This may or may not be fatal.",
					ex);
			extra = new Extra();
		}

	}

	/**
	 * Reads the asset named keyAdMogo + ".config"; returns true once the file was read and handed
	 * on, even if parsing then failed.
	 */
	private boolean readOfflineFile() {
		boolean flag = false;
		try {
			InputStream inputStream = context
					.getAssets()
					.open(keyAdMogo + ".config");
			String offlineString = convertStreamToString(inputStream);
			parseOfflineConfigurationString(offlineString);
			flag = true;
		} catch (IOException e) {
			Log.e(MogoOffersUtil.ADSMOGO, "No Offline File");
		}
		return flag;
	}

	private void savePoint(int point) {

		SharedPreferences prefs = context.getSharedPreferences(keyAdMogo,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putLong(keyAdMogo + "point", point);
		editor.commit();
	}

	/**
	 * Same step as ConfigRetrier but run on the calling thread; the recursion through fetchConfig
	 * is at most three levels deep, because it stops once URL_INDEX reaches 4.
	 */
	private void searchURL() {
		if (++URL_INDEX < 4) {
			changeURL(URL_INDEXARRAY[URL_INDEX]);
			fetchConfig();
		}
	}

	/**
	 * Since index starts at 0 and the test is <=, up to listSize + 1 calls add points; with
	 * listSize 2, three calls count and the fourth is ignored.
	 */
	public static void sendPoint(int offNumber) {
		if (index <= listSize) {
			index++;
			totalPoint = totalPoint + offNumber;
		}

	}

	/**
	 * Drains each offer's adapter balance in list order until sp is covered; with sp 50 and
	 * balances 30 then 40, it spends 30 and then 20. Any remainder after the last offer is
	 * dropped.
	 */
	private void spendSinglePoints(int sp) {
		Iterator rollovers = offersList.iterator();
		while (rollovers.hasNext() && sp > 0) {
			Offer offer = (Offer) rollovers.next();

			try {
				MogoOfferAdapter.handle(context, offer);
				int spSv = MogoOfferAdapter.getSinglePoints(context);
				if (spSv >= sp) {
					MogoOfferAdapter.spendSinglePoints(context, sp);
					sp = 0;
				} else {
					MogoOfferAdapter.spendSinglePoints(context, spSv);
					sp = sp - spSv;
				}

			} catch (Throwable t) {
				Log.w(MogoOffersUtil.ADSMOGO, "Caught an exception in adapter:", t);
			}
		}
	}

	/**
	 * totalPoint has already been raised by MogoOffer.addPoints, so the saved value includes this
	 * amount.
	 */
	public void addPoints(int offNumber) {
		addSinglePoints(offNumber);
		savePoint(totalPoint);
	}

	// 为了保存每次服务器的返回数据。（请求不到服务器数据的情况）：1.多方案备用servers；2.本地config文件
	public void fetchConfig() {
		// Blocking request on the caller's thread. On the primary host the stored configuration is
		// preloaded into responseString, so a failed request can still parse it; on backups it
		// starts empty.
		if (context == null) {
			return;
		}

		String responseString = "";
		SharedPreferences prefs = context.getSharedPreferences(keyAdMogo,
				Context.MODE_PRIVATE);
		if (URL_INDEX == 0) {
			responseString = prefs.getString(
					keyAdMogo + PREFS_STRING_COUNTRY + adType
							+ PREFS_STRING_CONFIG, "");
		}
		// The last server timestamp, if any, is appended with spaces written as %20; a reply of
		// ["empty"] is then answered by reparsing the stored configuration.
		String getInfoTime = prefs.getString(
				keyAdMogo + PREFS_STRING_COUNTRY + adType
						+ PREFS_STRING_GETINFOTIME, null);

		// App version 288 and adType fill the template; a null countryCode is formatted as "null".
		String url = String.format(urlConfig, keyAdMogo, 288,
				adType, MogoOffer.countryCode);
		boolean success = false;
		if (!TextUtils.isEmpty(getInfoTime)) {
			url = url + "&timestamp=" + getInfoTime.replace(" ", "%20");
		}

		HttpGet httpGet = new HttpGet(url);
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				GETINFO_TIMEOUT_TIME);
		HttpConnectionParams.setSoTimeout(httpParameters, GETINFO_TIMEOUT_TIME);
		DefaultHttpClient client = new DefaultHttpClient(httpParameters);
		try {
			HttpResponse httpResponse = client.execute(httpGet);
			Log.d(MogoOffersUtil.ADSMOGO, httpResponse.getStatusLine().toString());
			HttpEntity httpEntity = httpResponse.getEntity();
			if (httpEntity == null) {
				// no configuration in the answer: fall back below
				success = false;
			} else if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream inputStream = httpEntity.getContent();
				String content = convertStreamToString(inputStream);
				// A null content from a failed read throws here, is caught below and counts as
				// failure.
				if (content.replace("\n", "").equals("[\"empty\"]")) {
					// server has nothing new: use the cached configuration
					parseConfigurationString(prefs.getString(
							keyAdMogo + PREFS_STRING_COUNTRY + adType
									+ PREFS_STRING_CONFIG, ""));
					success = true;
				} else {
					responseString = content;
					Log.d(MogoOffersUtil.ADSMOGO, "Prefs{" + keyAdMogo + "}: {\""
							+ PREFS_STRING_CONFIG + "\": \"" + responseString
							+ "\"}");

					// Fresh content is stored together with its fetch time and placed in
					// offertempConfig, so getConfiguration can reuse it for 30 minutes.
					Editor editor = prefs.edit();
					editor.putString(
							keyAdMogo + PREFS_STRING_COUNTRY + adType
									+ PREFS_STRING_CONFIG,
							responseString);
					editor.putLong(
							keyAdMogo + PREFS_STRING_COUNTRY + adType
									+ PREFS_STRING_TIMESTAMP,
							System.currentTimeMillis());
					offertempConfig.put(
							keyAdMogo + PREFS_STRING_COUNTRY + adType
									+ PREFS_STRING_TEMPCONFIG, responseString);
					editor.commit();
					parseConfigurationString(responseString);
					success = true;
				}
			}

		} catch (Exception e) {
			Log.w(MogoOffersUtil.ADSMOGO, "Caught Exception in fetchConfig()");
		} finally {
			// The client is created per call, so its connections are released here on every path.
			client.getConnectionManager().shutdown();
		}

		// With no stored text, the primary host first tries the asset file and then retries the
		// next host synchronously; with stored text, the primary parses it and the retry runs on
		// the scheduler thread. Because retries run with URL_INDEX above 0, they do not reload the
		// stored text.
		if (!success) {
			if (TextUtils.isEmpty(responseString)) {
				if (URL_INDEX == 0) {
					readOfflineFile();
				}
				searchURL();
			} else {
				if (URL_INDEX == 0) {
					parseConfigurationString(responseString);
				}
				scheduler.schedule(searchURL, 0, TimeUnit.SECONDS);
			}
		}
	}

	/**
	 * Parses the in-memory copy while it is fresh; otherwise it fetches. With a stored time t, a
	 * call at t + 1,799,999 ms parses the copy and a call at t + 1,800,000 ms fetches; a missing
	 * time reads as -1, so any copy counts as expired.
	 */
	public void getConfiguration() {
		if (context == null) {
			return;
		}

		String temp = (String) offertempConfig.get(keyAdMogo
				+ PREFS_STRING_COUNTRY + adType + PREFS_STRING_TEMPCONFIG);

		SharedPreferences prefs = context.getSharedPreferences(keyAdMogo,
				Context.MODE_PRIVATE);
		long currTime = System.currentTimeMillis();
		long timeStamp = prefs.getLong(keyAdMogo + PREFS_STRING_COUNTRY
				+ adType + PREFS_STRING_TIMESTAMP, -1);

		if (TextUtils.isEmpty(temp)) {

			fetchConfig();

		} else {

			if (currTime >= timeStamp + configExpireTimeout) {

				fetchConfig();
			} else {

				parseConfigurationString(temp);
			}
		}
	}

	/**
	 * Rebuilds the shared totalPoint from each offer's adapter balance; offers whose adapter
	 * throws add nothing.
	 */
	public int getPoints() {
		totalPoint = 0;
		Iterator rollovers = offersList.iterator();
		while (rollovers.hasNext()) {
			Offer offer =  (Offer) rollovers.next();
			try {
				MogoOfferAdapter.handle(context, offer);
				int spSv = MogoOfferAdapter.getSinglePoints(context);
				totalPoint = totalPoint + spSv;
			} catch (Throwable t) {
				Log.w(MogoOffersUtil.ADSMOGO, "Caught an exception in adapter:", t);
			}
		}
		return totalPoint;
	}

	/**
	 * Throws a dart in [0, 100) and walks the cumulative weights in list order. With weights 30
	 * and 70 and a dart of 45, 30 < 45 but 100 >= 45 selects the second offer; if the weights sum
	 * below the dart, the last offer is returned, and an empty list returns null.
	 */
	public Offer getRandomOffer() {
		Offer offer =  null;
		double randNumber;

		Random r = new Random();
		totalWeight = 100;
		randNumber = r.nextDouble() * totalWeight;
		Log.d(MogoOffersUtil.ADSMOGO, "Dart is <" + randNumber + "> of <" + totalWeight + ">");
		double rollingWeight = 0;
		Iterator rollovers = offersList.iterator();
		while (rollovers.hasNext()) {
			offer =(Offer) rollovers.next();
			rollingWeight = rollingWeight + offer.weight;
			if (rollingWeight >= randNumber) {
				break;
			}
		}
		return offer;
	}

	/**
	 * The impression is reported asynchronously before the offer is shown, and any adapter failure
	 * is only logged.
	 */
	public void showOffers() {
		try {
			Offer offer = getRandomOffer();
			MogoOfferAdapter.handle(context, offer);
			countImpression(offer);
			MogoOfferAdapter.showSingleOffer(context);

		} catch (Throwable t) {
			Log.w(MogoOffersUtil.ADSMOGO, "Caught an exception in adapter:", t);
		}
	}

	public void spendPoints(int sp) {
		// totalPoint was already lowered by MogoOffer.spendPoints, so the reduced balance is saved
		// before the adapters are drained.
		savePoint(totalPoint);
		spendSinglePoints(sp);
	}

	/**
	 * Single worker thread, so impression pings and retries run one at a time in the order they
	 * were scheduled.
	 */
	public final ScheduledExecutorService scheduler = Executors
			.newScheduledThreadPool(1);
	/**
	 * Scheduled by fetchConfig so that a backup host is retried off the calling thread.
	 */
	private Runnable searchURL = new ConfigRetrier(this);
}
