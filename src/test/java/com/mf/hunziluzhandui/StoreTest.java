/*
 * Runs purchase and exit against MiCommplatform as shown, where payment answers -18003 and exit
 * answers 10001. It checks the toast, the messages sent to the game and whether the process was
 * killed.
 */
package com.mf.hunziluzhandui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.KeyEvent;

import com.cqx.klpt.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Purchase and exit, with the store as its stand-in answers: unpaid, exit confirmed. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Test
    public void unpaidPurchaseSaysFailedAndSendsNothing() {
        UnityPlayerActivity activity = Host.start().get();
        activity.pay("gold_10");
        Host.idle();
        assertEquals(activity.getString(R.string.demo_payment_failed), ShadowToast.getTextOfLatestToast());
        // Joined so that one substring check covers every message, whatever its argument.
        assertFalse(String.join("\n", Host.unity()).contains("GameSPBuyCallBack"));
    }

    @Test
    public void exitFromGameAndBackKeyEndTheProcess() {
        UnityPlayerActivity activity = Host.start().get();
        // miAppExit answers 10001 synchronously, and the activity then kills its own process;
        // ShadowProcess records the kill instead of ending the test.
        activity.U3DToAndroidExit();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Cleared so that the check below proves the back key kills the process again by itself.
        ShadowProcess.clearKilledProcesses();
        // The back key is consumed, returning true, and leads to the same exit.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
