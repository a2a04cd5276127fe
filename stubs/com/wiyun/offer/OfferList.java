/*
 * Stand-in for the Wiyun SDK's offer-wall activity: present so that the adapter's class check
 * finds the SDK.
 */
package com.wiyun.offer;

import android.app.Activity;

public class OfferList extends Activity {
}
