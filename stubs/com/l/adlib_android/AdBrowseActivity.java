/*
 * Stand-in for the Baifen SDK's offer-wall activity: present so that the adapter's class check
 * finds the SDK.
 */
package com.l.adlib_android;

import android.app.Activity;

public class AdBrowseActivity extends Activity {
}
