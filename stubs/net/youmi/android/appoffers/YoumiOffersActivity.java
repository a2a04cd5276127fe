/*
 * Stand-in for the Youmi SDK's offer-wall activity: present so that the adapter's class check
 * finds the SDK.
 */
package net.youmi.android.appoffers;

import android.app.Activity;

public class YoumiOffersActivity extends Activity {
}
