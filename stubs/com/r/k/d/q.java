// Stand-in for the ad-control switch service: once registered, the switch is on and sets the interval
// between timed interstitials.
package com.r.k.d;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class q {
    private static long registeredAt;

    public static void t(Context context, Activity activity, String appId, String channel) {
        registeredAt = System.currentTimeMillis();
        Log.i("q", "registered " + appId + " " + channel);
    }

    public static int Control() {
        return registeredAt != 0 ? 1 : 0;
    }

    /** Seconds between timed interstitials. */
    public static int endsaShow() {
        return 60;
    }

    public static long time_Contorl() {
        return registeredAt;
    }
}
