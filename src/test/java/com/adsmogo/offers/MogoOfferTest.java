/*
 * Tests MogoOffer under Robolectric against configurations that OfferServer serves from temp files
 * on local addresses. Each test runs init, drains the main looper, then checks the parsed
 * configuration, the offer picked, the points held by an offer SDK, or the log. MogoOffer keeps
 * its state in static fields, so reset clears it before every test and again mid-test to start
 * over, while servers run until the test ends.
 */
package com.adsmogo.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.adsmogo.offers.util.MogoOffersUtil;
import com.l.adlib_android.AppOffersManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.youmi.android.appoffers.YoumiPointsManager;

import offerserver.OfferServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MogoOfferTest {

	private static final String KEY = "melsanor_video_demo";
	/**
	 * Each ration has its own nid and weight 100, so when a configuration holds one ration the
	 * picked nid shows which configuration was used. The Youmi and Wiyun keys are JSON objects
	 * carried as escaped strings.
	 */
	private static final String WANPU = "{\"nid\":\"w1\",\"type\":258,\"key\":\"waps-app\",\"nname\":\"Waps\",\"weight\":100}";
	private static final String BAIFEN = "{\"nid\":\"f1\",\"type\":234,\"key\":\"42\",\"nname\":\"Baifen\",\"weight\":100}";
	private static final String YOUMI = "{\"nid\":\"m1\",\"type\":224,\"key\":\"{\\\"AppKey\\\":\\\"a\\\",\\\"SecretKey\\\":\\\"s\\\"}\",\"nname\":\"Youmi\",\"weight\":100}";
	private static final String WIYUN = "{\"nid\":\"y1\",\"type\":222,\"key\":\"{\\\"AppKey\\\":\\\"a\\\",\\\"SecretKey\\\":\\\"s\\\"}\",\"nname\":\"Wiyun\",\"weight\":100}";

	private final List<OfferServer> servers = new ArrayList<OfferServer>();
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		// Also called inside tests so that the next init starts from scratch while earlier servers
		// keep running.
		MogoOffer.clear();
		MogoOffer.mogoOffersManager = null;
	}

	@After
	public void stopServers() {
		for (OfferServer server : servers) {
			server.stop();
		}
	}

	/**
	 * Example: config("t1", 0, WANPU) yields
	 * {"extra":{"location_on":0,"timestamp":"t1"},"rations":[WANPU]}; ration may hold several
	 * objects joined by commas.
	 */
	private static String config(String timestamp, int locationOn, String ration) {
		return "{\"extra\":{\"location_on\":" + locationOn + ",\"timestamp\":\"" + timestamp + "\"},\"rations\":[" + ration + "]}";
	}

	/**
	 * The returned path lets a test rewrite the file and so change what the running server
	 * answers.
	 */
	private Path serve(String address, String config) throws Exception {
		Path file = Files.createTempFile("offers", ".json");
		Files.write(file, config.getBytes("UTF-8"));
		servers.add(new OfferServer(address, file));
		return file;
	}

	/**
	 * Runs the tasks posted to the main looper, so callbacks from init and points calls finish
	 * before assertions.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void init() {
		MogoOffer.init(context, KEY);
		idle();
	}

	private static String chosenNid() {
		return MogoOffer.mogoOffersManager.getRandomOffer().nid;
	}

	private static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (String.valueOf(item.msg).contains(text) || (item.throwable != null && String.valueOf(item.throwable.getMessage()).contains(text))) {
				return true;
			}
		}
		return false;
	}

	private static int refreshedPoints() {
		MogoOffer.RefreshPoints();
		idle();
		return MogoOffer.getPoints();
	}

	@Test
	public void initParsesTheServersConfiguration() throws Exception {
		serve("127.0.0.1", config("t1", 0, WANPU));
		init();
		assertEquals(1, MogoOffersManager.listSize);
		assertEquals("t1", MogoOffer.mogoOffersManager.extra.timestamp);
		assertEquals("w1", chosenNid());
	}

	@Test
	public void emptyAnswerReusesTheCachedConfiguration() throws Exception {
		// The rewritten file keeps timestamp t1, and the pick stays w1, so the second init uses
		// the configuration kept from the first rather than the new ration.
		Path file = serve("127.0.0.1", config("t1", 0, WANPU));
		init();
		Files.write(file, config("t1", 0, WIYUN).getBytes("UTF-8"));
		reset();
		init();
		assertEquals("w1", chosenNid());
	}

	@Test
	public void noServerFallsBackToTheOfflineAsset() {
		init();
		assertEquals("offline-en", MogoOffer.mogoOffersManager.extra.timestamp);
		assertEquals("off222", chosenNid());
	}

	@Test
	public void backupAnswersWhenThePrimaryFailsUntilClear() throws Exception {
		// Only the second address serves at first; after reset the first address serves too while
		// the second keeps running, and the pick w1 shows the first one wins.
		serve("127.0.0.4", config("b", 0, WIYUN));
		init();
		assertEquals("y1", chosenNid());

		reset();
		serve("127.0.0.1", config("p", 0, WANPU));
		init();
		assertEquals("w1", chosenNid());
	}

	@Test
	public void showOfferCountsTheImpressionAndShowsTheWall() throws Exception {
		serve("127.0.0.1", config("t1", 0, WANPU));
		init();
		MogoOffer.showOffer();
		OfferServer server = servers.get(0);
		// The impression arrives asynchronously, so the test polls up to 100 times at 50 ms; the
		// record is key, nid, type and "us", here "melsanor_video_demo w1 258 us".
		for (int i = 0; i < 100 && server.impressions.isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals(Collections.singletonList(KEY + " w1 258 us"), server.impressions);
		assertTrue(logged("Waps offer wall shown"));
	}

	@Test
	public void addedPointsAreKeptByTheSdk() throws Exception {
		serve("127.0.0.1", config("t1", 0, WIYUN));
		init();
		// Balances can carry over between tests in the SDK, so the result is checked against the
		// balance before adding; the first refresh's result is not used.
		refreshedPoints();
		int before = refreshedPoints();
		MogoOffer.addPoints(30);
		idle();
		assertEquals(before + 30, refreshedPoints());
	}

	@Test
	public void spendingIsRefusedBeyondTheBalance() throws Exception {
		serve("127.0.0.1", config("t1", 0, WANPU));
		init();
		MogoOffer.addPoints(50);
		idle();
		refreshedPoints();
		int balance = refreshedPoints();
		MogoOffer.spendPoints(20);
		idle();
		assertEquals(balance - 20, refreshedPoints());

		// Example: with balance 50, spending 20 leaves 30; spending 50 then exceeds 30, so it is
		// refused, the message is logged and 30 remains.
		MogoOffer.spendPoints(balance);
		idle();
		assertTrue(logged("您持有的积分值不足"));
		assertEquals(balance - 20, refreshedPoints());
	}

	@Test
	public void clearForgetsCountryAndTemporaryConfiguration() throws Exception {
		Path file = serve("127.0.0.1", config("t1", 0, WANPU));
		init();
		MogoOffer.clear();
		assertEquals("", MogoOffer.countryCode);
		assertTrue(MogoOffersManager.offertempConfig.isEmpty());

		Files.write(file, config("t2", 0, WIYUN).getBytes("UTF-8"));
		// The manager survives clear, and with the country and temporary configuration gone it
		// loads the rewritten t2 configuration directly.
		MogoOffer.mogoOffersManager.getConfiguration();
		assertEquals("y1", chosenNid());
	}

	@Test
	public void nonNumericBaifenKeyDropsOnlyThatOffer() throws Exception {
		serve("127.0.0.1", config("t1", 0, "{\"nid\":\"b1\",\"type\":234,\"key\":\"abc\",\"nname\":\"Baifen\",\"weight\":10}," + WANPU));
		init();
		assertTrue(logged("请检查您百分通联积分墙ID填写是否正确"));
		MogoOffer.showOffer();
		assertTrue(logged("Waps offer wall shown"));
		assertFalse(logged("Baifen offer wall shown"));
	}

	@Test
	public void firstSpendOnABaifenOrYoumiWallIsMade() throws Exception {
		Path file = serve("127.0.0.1", config("b", 0, BAIFEN));
		init();
		// The expected value is evaluated before the helper runs, so it is the balance before
		// adding 50 and spending 20, a net gain of 30.
		assertEquals(AppOffersManager.getInstance(context).getPoints() + 30, addAndSpendThenRefresh());

		Files.write(file, config("y", 0, YOUMI).getBytes("UTF-8"));
		reset();
		init();
		assertEquals(YoumiPointsManager.queryPoints(context) + 30, addAndSpendThenRefresh());
	}

	private static int addAndSpendThenRefresh() {
		MogoOffer.addPoints(50);
		idle();
		MogoOffer.spendPoints(20);
		idle();
		return refreshedPoints();
	}

	@Test
	public void offerWithoutAnSdkIsCaught() throws Exception {
		// Type 247 has no SDK behind it, so showing fails with "Invalid adapter" and no impression
		// is recorded.
		serve("127.0.0.1", config("t1", 0, "{\"nid\":\"z1\",\"type\":247,\"key\":\"k\",\"nname\":\"Zest\",\"weight\":100}"));
		init();
		MogoOffer.showOffer();
		assertTrue(logged("Invalid adapter"));
		assertTrue(servers.get(0).impressions.isEmpty());
	}

	@Test
	@Config(shadows = MogoOfferTest.ChinaGeocoder.class)
	public void locatedCountryThatDiffersFetchesTheConfigurationAgain() throws Exception {
		serve("127.0.0.1", config("t1", 1, WANPU));
		// A last known location lets MogoOffer look up the country; with location_on 1 the located
		// "cn" leads to a second fetch, so two log lines containing 200 are expected.
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("gps", new Location("gps"));
		init();
		assertEquals("cn", MogoOffer.countryCode);
		int fetches = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MogoOffersUtil.ADSMOGO)) {
			fetches += item.msg.contains("200") ? 1 : 0;
		}
		assertEquals(2, fetches);
	}

	/**
	 * Replaces Geocoder lookups so that any coordinates resolve to one Address with country code
	 * CN.
	 */
	@Implements(Geocoder.class)
	public static class ChinaGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.CHINA);
			address.setCountryCode("CN");
			return Collections.singletonList(address);
		}
	}
}
