/*
 * A plain stand-in for cn.jpush.android.api.JPushInterface of the JPush push SDK, which no
 * registry serves. Written from this app's calls: activities call onResume/onPause in their own
 * onResume/onPause. There is no push service here, so both do nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Does nothing (no push service). */
    public static void onResume(Context context) {
    }

    /** Does nothing (no push service). */
    public static void onPause(Context context) {
    }
}
