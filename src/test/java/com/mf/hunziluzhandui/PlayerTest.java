/*
 * Starts the activity, drives it through the controller and the dispatch methods, and compares the
 * whole list of Unity-tagged log lines with the calls the player should get, in order.
 */
package com.mf.hunziluzhandui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The player's lifecycle and input reach the Unity player; a deep link replaces the intent. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Test
    public void lifecycleReachesPlayer() {
        ActivityController<UnityPlayerActivity> controller = Host.start();
        UnityPlayerActivity activity = controller.get();
        // Adds pause and resume after the start and resume that setup already logged.
        controller.pause().resume();
        activity.onLowMemory();
        // A critical trim is passed on as lowMemory; the RUNNING_LOW call below adds nothing,
        // since the expected list holds only one more lowMemory.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        Configuration portrait = new Configuration(activity.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        // Robolectric recreates an activity on a change it does not declare it handles; the
        // assertSame below shows this activity takes the change itself and passes it to the
        // player.
        controller.configurationChange(portrait);
        assertSame(activity, controller.get());
        controller.windowFocusChanged(false);
        // The player logs stop on stop and quit on destroy.
        controller.stop().destroy();
        assertEquals(Arrays.asList("start", "resume", "pause", "resume", "lowMemory", "lowMemory",
                "configurationChanged " + Configuration.ORIENTATION_PORTRAIT, "windowFocusChanged false",
                "stop", "quit"), Host.unity());
    }

    @Test
    public void inputReachesPlayer() {
        UnityPlayerActivity activity = Host.start().get();
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent motion = MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0);
        // This constructor makes an ACTION_MULTIPLE event with KEYCODE_UNKNOWN that carries the
        // characters "ab".
        KeyEvent text = new KeyEvent(now, "ab", 0, 0);
        activity.dispatchKeyEvent(key);
        activity.dispatchKeyEvent(text);
        activity.dispatchTouchEvent(touch);
        activity.dispatchGenericMotionEvent(motion);
        // Entries 0 and 1 are the start and resume from setup; the four events must follow in
        // dispatch order, compared by their toString.
        assertEquals(Arrays.asList("injectEvent " + key, "injectEvent " + text, "injectEvent " + touch,
                "injectEvent " + motion), Host.unity().subList(2, 6));
    }

    @Test
    public void deepLinkReplacesIntent() {
        ActivityController<UnityPlayerActivity> controller = Host.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("game://level/3"));
        controller.newIntent(link);
        // Android's onNewIntent leaves getIntent unchanged unless the activity calls setIntent, so
        // this shows the activity does.
        assertSame(link, controller.get().getIntent());
    }
}
