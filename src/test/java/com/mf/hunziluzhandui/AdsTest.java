/*
 * Checks how the activity uses the reward video and interstitial slots. Each show uses up the
 * loaded ad and posts a fresh load to the main looper, so a slot stays empty until Host.idle runs
 * that post. Reward videos send the game one callback per show. Interstitials shown on a win are
 * held to one per minute, and a timed show comes about fifteen seconds after start.
 */
package com.mf.hunziluzhandui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The exact line the Unity player logs for UnitySendMessage to Canvas - Game Controller's
     * videoCallBack with an empty argument; counting it catches a callback sent twice.
     */
    private static final String VIDEO_CALL_BACK = "UnitySendMessage Canvas - Game Controller videoCallBack ";

    @Test
    public void rewardVideoSendsCallBackAndLoadsTheNext() {
        UnityPlayerActivity activity = Host.start().get();
        // The shown ad plays, rewards and closes inside this call, so the callback is already
        // logged; a count of one means the activity sends it on only one of those events.
        activity.video();
        assertEquals(1, Collections.frequency(Host.unity(), VIDEO_CALL_BACK));
        // Runs the load posted after the show, which fills the slot again.
        Host.idle();
        assertNotNull(activity.mRewardVideoAd.getValue());
    }

    @Test
    public void rewardVideoNotLoadedYetSaysSoAndLoadsOne() {
        UnityPlayerActivity activity = Host.start().get();
        activity.video();
        // No idle between the calls, so the reload is still queued and the second call finds the
        // slot empty.
        activity.video();
        assertEquals("视频未加载成功", ShadowToast.getTextOfLatestToast());
        // The empty slot sends nothing to the game, so the count stays at one.
        assertEquals(1, Collections.frequency(Host.unity(), VIDEO_CALL_BACK));
        Host.idle();
        assertNotNull(activity.mRewardVideoAd.getValue());
    }

    @Test
    public void winShowsInterstitialOnceAMinute() {
        UnityPlayerActivity activity = Host.start().get();
        MMFullScreenInterstitialAd loaded = activity.mInterstitialAd.getValue();
        // Shows the ad loaded at start and leaves the slot empty until the next load runs.
        activity.ShowWin();
        assertNull(activity.mInterstitialAd.getValue());
        Host.idle();
        MMFullScreenInterstitialAd next = activity.mInterstitialAd.getValue();
        assertNotSame(loaded, next);
        // This call falls within a minute of the last show, so the new ad stays unshown in its
        // slot.
        activity.ShowWin();
        assertSame(next, activity.mInterstitialAd.getValue());
    }

    @Test
    public void switchShowsInterstitialFifteenSecondsAfterStart() throws InterruptedException {
        UnityPlayerActivity activity = Host.start().get();
        MMFullScreenInterstitialAd loaded = activity.mInterstitialAd.getValue();
        // Real sleeps rather than looper time, since q records its registration with
        // System.currentTimeMillis; at 13 s the timed show has not yet come.
        Thread.sleep(13000);
        Host.idle();
        assertSame(loaded, activity.mInterstitialAd.getValue());
        Thread.sleep(3000);
        Host.idle();
        // By 16 s the timed show has used the first ad, and after idle a new one fills the slot;
        // the test takes about 16 seconds to run.
        assertNotNull(activity.mInterstitialAd.getValue());
        assertNotSame(loaded, activity.mInterstitialAd.getValue());
    }
}
