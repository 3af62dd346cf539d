/*
 * Checks what the app and the activity set up before any game call: the application class, the
 * game SDK and ad SDK starts, the player view, the login, both ad slots, analytics and the
 * phone-state permission request.
 */
package com.mf.hunziluzhandui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;

import com.cqx.klpt.mi.R;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsGameSdkAndAdSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Set from the game SDK's init callback, which the MiCommplatform shown calls
        // synchronously inside Init.
        assertTrue(MyApplication.miSplashEnd);
        String appName = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // The first MiMoNewSdk line shows the ad SDK was started with the app name taken from
        // resources.
        assertEquals("init YOUR_MI_APP_ID " + appName, ShadowLog.getLogsForTag("MiMoNewSdk").get(0).msg);
    }

    @Test
    public void activityShowsPlayerLogsInAndLoadsAds() {
        UnityPlayerActivity activity = Host.start().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player is the first child of the content view and holds focus after start.
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        // Login runs during start; the first zzz line is its result, with nothing after the colon.
        assertEquals("finishLoginProcess: ", ShadowLog.getLogsForTag("zzz").get(0).msg);
        // Both slots are filled because Host.start idles the posted loads.
        assertNotNull(activity.mRewardVideoAd.getValue());
        assertNotNull(activity.mInterstitialAd.getValue());
        assertTrue(UMConfigure.getInitStatus());
        // The first permission in the last request the activity made.
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
