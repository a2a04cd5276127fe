/*
 * Stand-in for the Miidi SDK's offer-wall activity: present so that the adapter's class check
 * finds the SDK.
 */
package net.miidi.credit;

import android.app.Activity;

public class MiidiWebViewActivity extends Activity {
}
