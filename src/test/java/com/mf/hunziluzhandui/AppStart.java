/*
 * Starts the activity as the app would and then drives it by hand, printing each call and any
 * toast it shows so its effect can be read from the output.
 */
package com.mf.hunziluzhandui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric, the host here, creates MyApplication from the manifest and sets up
 * UnityPlayerActivity; then, as the Unity game's scripts would, each public method named in
 * -Dcalls (comma-separated, an argument after a colon) is called on the activity.
 * The test command does not run it: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        UnityPlayerActivity activity = Host.start().get();
        // An unset property splits into one empty string, which is skipped below;
        // -Dcalls=video,pay:gold_10 calls video() and then pay("gold_10").
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) {
                continue;
            }
            System.out.println("> " + call);
            // The limit of 2 keeps any later colons in the argument: pay:a:b passes "a:b".
            String[] nameAndArg = call.split(":", 2);
            // Counted before the call so that only a toast shown by this call is printed.
            int toasts = ShadowToast.shownToastCount();
            if (nameAndArg.length == 1) {
                // getMethod finds only public methods; a name without an argument needs a
                // no-argument method, a name with one needs a single String parameter, and
                // otherwise NoSuchMethodException fails the run.
                UnityPlayerActivity.class.getMethod(call).invoke(activity);
            } else {
                UnityPlayerActivity.class.getMethod(nameAndArg[0], String.class).invoke(activity, nameAndArg[1]);
            }
            // Lets posted work, such as ad loads and SDK answers, finish before the toast check
            // and the next call.
            Host.idle();
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
