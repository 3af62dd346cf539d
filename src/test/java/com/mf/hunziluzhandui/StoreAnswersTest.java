/*
 * Replaces MiCommplatform's login and payment for these tests with a shadow that answers from two
 * static codes. The codes are set before the activity starts, because login already runs during
 * start. Each test then checks how the activity turns a code into a game message or a toast.
 */
package com.mf.hunziluzhandui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cqx.klpt.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Login and purchase with the store answering as each test sets it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoreAnswersTest.ShadowMiCommplatform.class)
public class StoreAnswersTest {
    /**
     * Only miLogin and miUniPay are shadowed; the other MiCommplatform methods keep the behaviour
     * of its own class.
     */
    @Implements(MiCommplatform.class)
    public static class ShadowMiCommplatform {
        /**
         * Static, so a value outlives the test that set it; startAnswering sets both codes every
         * time.
         */
        static int loginCode;
        static int payCode;

        @Implementation
        protected void miLogin(Activity activity, OnLoginProcessListener listener) {
            // Answers at once, inside the activity's call, with an empty account.
            listener.finishLoginProcess(loginCode, new MiAccountInfo());
        }

        @Implementation
        protected void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
            listener.finishPayProcess(payCode);
        }
    }

    private UnityPlayerActivity startAnswering(int loginCode, int payCode) {
        // Must be set before Host.start, since login is called while the activity starts.
        ShadowMiCommplatform.loginCode = loginCode;
        ShadowMiCommplatform.payCode = payCode;
        return Host.start().get();
    }

    @Test
    public void paidPurchaseSendsBuyCallBack() {
        UnityPlayerActivity activity = startAnswering(0, 0);
        activity.pay("gold_10");
        Host.idle();
        // Code 0 is answered with the buy callback to MenuController, with an empty argument.
        assertTrue(Host.unity().contains("UnitySendMessage MenuController GameSPBuyCallBack "));
    }

    @Test
    public void cancelledPurchaseSaysCancelled() {
        // -18004 is the pay code the activity answers with the cancel message.
        UnityPlayerActivity activity = startAnswering(0, -18004);
        activity.pay("gold_10");
        Host.idle();
        assertEquals(activity.getString(R.string.demo_payment_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusedAsksToLogIn() {
        UnityPlayerActivity activity = startAnswering(-102, 0);
        // No payment is needed: -102 at login shows the please-login message during start.
        assertEquals(activity.getString(R.string.demo_payment_please_login), ShadowToast.getTextOfLatestToast());
    }
}
