/*
 * Every test starts the activity through start, then reads from the log what reached the Unity
 * player, calling idle after any step that posts work to the main looper.
 */
package com.mf.hunziluzhandui;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What the tests share: the activity as the app sets it up, and what the Unity player was handed. */
class Host {
    static ActivityController<UnityPlayerActivity> start() {
        // setup takes the activity through create, start, postCreate and resume to visible; idle
        // then runs what those steps posted, such as the first ad loads.
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static List<String> unity() {
        List<String> messages = new ArrayList<>();
        // The UnityPlayer shown logs each call under the tag Unity, so this list keeps the order
        // in which calls reached it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
