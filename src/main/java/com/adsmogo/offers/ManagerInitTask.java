/*
 * On its first run, creates the shared MogoOffer.mogoOffersManager, fills MogoOffer.countryCode
 * and loads configuration; a later run finds the manager set and does nothing. The country first
 * comes from the network ISO code or the default locale. If the configuration reports entries and
 * extra.locationOn is 1, the last known location is reverse-geocoded, and a different country
 * there triggers fetchConfig for that country.
 */
package com.adsmogo.offers;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.adsmogo.offers.util.MogoOffersUtil;

import java.util.List;
import java.util.Locale;

final class ManagerInitTask implements Runnable {

	private Context context;
	private String key;

	public ManagerInitTask(Context context, String key) {
		this.context = context;
		this.key = key;
	}

	@Override
	public final void run() {
		// This guard makes the task one-time initialization, and everything below reads the
		// manager it creates.
		if (MogoOffer.mogoOffersManager == null) {
			MogoOffer.mogoOffersManager = new MogoOffersManager(this.context, this.key);
			
			// The country is only filled when it is still empty, so a value set earlier is kept.
			if (TextUtils.isEmpty(MogoOffer.countryCode)) {
				TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
				String deviceId = tm.getDeviceId();
				// With a null device ID or the all-zero value checked here, the default locale's
				// country is used instead of the network ISO code; for example, locale en_US gives
				// "us".
				if(deviceId == null || deviceId.equals("000000000000000")){
					MogoOffer.countryCode = Locale.getDefault().getCountry().toLowerCase();
				} else {
					MogoOffer.countryCode = tm.getNetworkCountryIso().toLowerCase();
					if (TextUtils.isEmpty(MogoOffer.countryCode)) {
						MogoOffer.countryCode = Locale.getDefault().getCountry().toLowerCase();
					}
				}
			}
			
			// The listSize and extra checks below read state only after this call has run.
			MogoOffer.mogoOffersManager.getConfiguration();

			if (MogoOffersManager.listSize > 0) {
				if (MogoOffer.mogoOffersManager.extra != null) {
					if (MogoOffer.mogoOffersManager.extra.locationOn == 1) {
						try {
							LocationManager lm = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
							// The GPS fix is preferred and the network fix is the fallback; any
							// exception here or from the geocoder is caught and only logged, and
							// the earlier country code stays.
							Location locat = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
							if(locat == null) locat = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER); 
							
							if (locat != null) {
								List<Address> addresslist = new Geocoder(this.context).getFromLocation(locat.getLatitude(), locat.getLongitude(), 5);
								if(addresslist != null && addresslist.size() > 0){
									// Only the first of up to five addresses is used, and
									// fetchConfig runs only when its country differs, e.g. "us"
									// against a stored "cn".
									String temp = addresslist.get(0).getCountryCode().toLowerCase();
									if (!temp.equals(MogoOffer.countryCode)) {
										MogoOffer.countryCode = temp;
										MogoOffer.mogoOffersManager.fetchConfig();
									}
								} else {
									Log.e(MogoOffersUtil.ADSMOGO, "addressList is null or addressList.size() is 0");
								}
							} else {
								Log.w(MogoOffersUtil.ADSMOGO, "location is null");
							}
					
						} catch (Exception e) {
							Log.w(MogoOffersUtil.ADSMOGO, "get countryCode failed");
						}
					}
				} else {
					Log.v(MogoOffersUtil.ADSMOGO, "网络异常");
				}
			} else {
				Log.d(MogoOffersUtil.ADSMOGO, "积分墙列表为null");
			}
		}
	}
}
