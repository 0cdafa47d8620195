/*
 * Robolectric tests of moving between MainActivity's screens: the settings screen opened and left
 * by button or Back, an overlay on the characters screen, a Back that must be pressed twice to
 * leave the main screen, and the Rate and Info entries. Every Back goes through back(), so each
 * screen sees both key events. The Rate and Info checks rely on ShadowActivity recording started
 * activities, and on the shadow package manager only resolving intents registered with it.
 */
package com.renlalio.theme.icon.dyn.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The settings screen, Back, Rate and Info. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Sends a full press, key down then key up, as the Back key does on a device.
     */
    private static void back(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backLeavesScreensAndOverlaysAndOnTheMainScreenAsksTwice() {
        MainActivity activity = Host.start();
        View settings = activity.findViewById(R.id.settingslayout);
        activity.findViewById(R.id.settingsBTN).performClick();
        assertEquals(View.VISIBLE, settings.getVisibility());
        // Opening settings hides the main layout; its own goback button restores it.
        assertEquals(View.GONE, activity.findViewById(R.id.MainLay).getVisibility());
        settings.findViewById(R.id.goback).performClick();
        assertEquals(View.GONE, settings.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.MainLay).getVisibility());

        activity.findViewById(R.id.settingsBTN).performClick();
        // Back closes settings as well and leaves the top bar visible.
        back(activity);
        assertEquals(View.GONE, settings.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topbar).getVisibility());

        // on the characters screen it first closes the overlay
        activity.findViewById(R.id.chImgsBTN).performClick();
        // deleteallimgs opens a confirmation overlay; the first Back closes only the overlay, and
        // the second leaves the characters screen.
        activity.findViewById(R.id.deleteallimgs).performClick();
        back(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.comfirmdeletecont).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageslayout).getVisibility());
        back(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.imageslayout).getVisibility());

        // On the main screen the first Back only shows the snackbar; the second moves the task to
        // the back without finishing the activity.
        back(activity);
        Host.waitUntil(() -> Host.snackbar(activity, "Once More To Exit!"));
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        back(activity);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateAndInfoOpenWhatResolvesThem() {
        MainActivity activity = Host.start();
        ViewGroup settings = activity.findViewById(R.id.settingslayout);
        ShadowActivity shadow = shadowOf(activity);
        // Child 1 of the settings layout is Rate; while nothing resolves its intent, no activity
        // is started.
        settings.getChildAt(1).performClick();
        assertNull(shadow.getNextStartedActivity());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MainActivity.GEN_PKG));
        Intent info = new Intent(Intent.ACTION_VIEW, Uri.parse("https://info.example/icon-pack-generator"));
        // Both intents are resolved by one made-up browser, so after this the clicks must start
        // activities whose data match these URIs exactly.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, browser);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(info, browser);
        settings.getChildAt(1).performClick();
        assertEquals(market.getData(), shadow.getNextStartedActivity().getData());
        settings.getChildAt(2).performClick();
        assertEquals(info.getData(), shadow.getNextStartedActivity().getData());
    }
}
