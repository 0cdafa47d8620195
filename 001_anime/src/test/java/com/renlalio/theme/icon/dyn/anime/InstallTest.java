/*
 * Saves a pack through Host.save, then drives the Get APK button against different sets of
 * installed packages, and starts installWithShizukuBGServie directly with a FileProvider URI to
 * the saved APK while no Shizuku is available. The install test checks the service's foreground
 * notification and StaticStuff.bgsIsRunning both while it runs and after it stops itself.
 */
package com.renlalio.theme.icon.dyn.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Get APK, and the install service. */
@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    @Test
    public void getApkUninstallsTheOldPackOrOpensTheFiles() {
        MainActivity activity = Host.start();
        Host.save(activity);
        ShadowActivity shadow = shadowOf(activity);
        // With neither the files app nor the pack installed, the activity opens the downloads
        // view.
        activity.findViewById(R.id.copybtn).performClick();
        Host.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        assertEquals("android.intent.action.VIEW_DOWNLOADS", shadow.getNextStartedActivity().getAction());

        Host.install("com.sec.android.app.myfiles", Color.GRAY);
        activity.findViewById(R.id.copybtn).performClick();
        // The files app is started from the application, not the activity, so the application's
        // shadow is watched.
        Host.waitUntil(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        assertEquals("com.sec.android.app.myfiles", shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getPackageName());

        // Installed last, the pack takes over even though the files app is still installed.
        Host.install(MainActivity.PACK_PKG, Color.GRAY);
        activity.findViewById(R.id.copybtn).performClick();
        Host.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent uninstall = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:" + MainActivity.PACK_PKG), uninstall.getData());
    }

    @Test
    public void installServiceWithoutShizukuFailsAndStops() {
        MainActivity activity = Host.start();
        File apk = Host.save(activity);
        Intent start = new Intent(activity, installWithShizukuBGServie.class)
                .putExtra("apk_uri", FileProvider.getUriForFile(activity, "com.renlalio.theme.icon.dyn.anime.fileprovider", apk));
        // Created, then started with flags 0 and start id 1.
        installWithShizukuBGServie service = Robolectric.buildService(installWithShizukuBGServie.class, start).create().startCommand(0, 1).get();
        ShadowService shadow = shadowOf(service);
        Notification notification = shadow.getLastForegroundNotification();
        // The channel takes the app's name as its id.
        assertEquals(activity.getString(R.string.app_name), notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) activity.getSystemService(NotificationManager.class));
        assertNotNull(notifications.getNotification(101));
        assertTrue(StaticStuff.bgsIsRunning);

        // Moves the clock 840 ms on so the service's delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(840));
        Host.waitUntil(() -> "Installation Failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(notifications.getNotification(101));
        assertTrue(shadow.isStoppedBySelf());
        // The failure cancels notification 101, stops the service and clears the running flag.
        assertTrue(!StaticStuff.bgsIsRunning);
    }
}
