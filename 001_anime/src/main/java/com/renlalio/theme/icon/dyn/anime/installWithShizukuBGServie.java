/*
 * Installs an APK as a foreground service by reaching the system package installer through
 * Shizuku's binder access. onStartCommand sets StaticStuff.bgsIsRunning and calls
 * startForegroundTimer, which posts an ongoing notification and re-posts it every second. 840 ms
 * later it reads the "apk_uri" extra and starts a worker thread. doInstallApks creates an
 * installer session, streams the APK into it, commits, waits for the status, then posts back to
 * handler to report the result, clear the notifications and stop the service.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageInstaller;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.renlalio.theme.icon.dyn.anime.util.IIntentSenderAdaptor;
import com.renlalio.theme.icon.dyn.anime.util.IntentSenderUtils;
import com.renlalio.theme.icon.dyn.anime.util.PackageInstallerUtils;
import com.renlalio.theme.icon.dyn.anime.util.ShizukuSystemServerApi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.lsposed.hiddenapibypass.HiddenApiBypass;

import rikka.shizuku.Shizuku;
import rikka.shizuku.ShizukuBinderWrapper;

public class installWithShizukuBGServie extends Service {
    /**
     * Built with the service on its thread's looper; the repeating notification task and the final
     * result step both run through it, and stopRepeatingTask removes runnable from this same
     * handler.
     */
    private final Handler handler = new Handler();
    private static final int NOTIFICATION_ID = 101;
    /**
     * Kept as a field so stopRepeatingTask can remove the exact callback that startRepeatingTask
     * posted.
     */
    private Runnable runnable;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is driven only by start intents.
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This method is called when the service is started
        StaticStuff.bgsIsRunning = true;
        Toast.makeText(getApplicationContext(), "installing...", Toast.LENGTH_SHORT).show();

        startForegroundTimer(intent);
        // A restart after the process was killed brings the same intent back, so the install
        // starts again with its APK.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        StaticStuff.bgsIsRunning = false;
        // Cancel the notification and stop the timer when the service is destroyed
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
        // cancelAll after cancel also clears any other notification this app has posted, not just
        // the foreground one.
        notificationManager.cancelAll();
        super.onDestroy();
        // Without removing the callback the timer would keep re-posting the notification after the
        // service is gone.
        stopRepeatingTask();
    }

    private void startRepeatingTask() {
        // Each run schedules itself again one second later, so the task repeats until
        // removeCallbacks takes it off the handler.
        runnable = new Runnable() {
            @Override
            public void run() {
                doSomething();
                // Schedule the next run after one second
                handler.postDelayed(this, 1000);
            }
        };
        // Start the initial run
        handler.post(runnable);
    }


    private void doSomething() {
        updateNotification();
    }

    private void stopRepeatingTask() {
        StaticStuff.bgsIsRunning = false;
        // Remove the callbacks to stop the repeated task
        handler.removeCallbacks(runnable);
    }

    private void startForegroundTimer(Intent intent) {
        // The channel has to exist before a notification that names it is posted, so it is created
        // before the first build.
        createNotificationChannel();
        Notification notification = buildNotification();
        startForeground(NOTIFICATION_ID, notification);

        updateNotification();
        startRepeatingTask();
        // Start the installation shortly after the service went to the foreground
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> {
                    HiddenApiBypass.addHiddenApiExemptions("");
                    // requireNonNull throws when the intent carries no extras; a missing "apk_uri"
                    // key instead puts null into the list.
                    Uri apk_uri_extras = (Uri) Objects.requireNonNull(intent.getExtras()).get("apk_uri");
                    List<Uri> uris = new ArrayList<>();
                    uris.add(apk_uri_extras);
                    // The install waits on the installer, so it runs off the main thread.
                    new Thread(() -> doInstallApks(uris)).start();
                }, 840);

    }

    private void createNotificationChannel() {
        // Id and name are both the app name; buildNotification passes the same string as its
        // channel id, so the two must stay equal.
        NotificationChannel channel = new NotificationChannel(
                getString(R.string.app_name),
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setDescription(getString(R.string.app_name));

        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Rebuilt on each update with an ongoing flag and an indeterminate bar; a tap brings an
     * existing MainActivity to the top instead of stacking a new one.
     */
    private Notification buildNotification() {
        Intent launchIntent = new Intent(this, MainActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Create a PendingIntent to open MainActivity
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, flags);

        return new NotificationCompat.Builder(this, getString(R.string.app_name))
                .setSmallIcon(R.drawable.ico)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Installing Icon Pack")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .setProgress(0, 0, true) // Set progress bar to be indeterminate
                .setContentIntent(pendingIntent) // Set the PendingIntent
                .build();
    }

    private void updateNotification() {
        Notification notification = buildNotification();
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // Reusing NOTIFICATION_ID replaces the foreground notification in place instead of adding
        // another.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
    /**
     * Runs on the worker thread. Any throwable from the session steps is printed and appended to
     * log, and the session is still closed; the toast afterwards depends on whether the package is
     * present, not on the returned status.
     */
    private void doInstallApks(List<Uri> uris) {
        var contentResolver = getContentResolver();
        var log = new StringBuilder();
        PackageInstaller.Session session = null;
        try {
            var installer = ShizukuSystemServerApi.PackageManager_getPackageInstaller();
            // With root Shizuku the installer acts as this app, with the user handle's hash code
            // as the user argument; otherwise it acts as the shell package for user 0. The
            // attribution tag is only passed from Android 12 on.
            var isRoot = Shizuku.getUid() == 0;
            var packageInstaller = PackageInstallerUtils.createPackageInstaller(
                    installer,
                    isRoot ? getPackageName() : "com.android.shell",
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? getAttributionTag() : null,
                    isRoot ? Process.myUserHandle().hashCode() : 0
            );

            log.append("createSession: ");
            var params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            // The flags already in params are read first and then ORed with replace-existing and
            // allow-test, so defaults are kept.
            var installFlags = PackageInstallerUtils.getInstallFlags(params);
            PackageInstallerUtils.setInstallFlags(params, installFlags | PackageManager.INSTALL_REPLACE_EXISTING | PackageManager.INSTALL_ALLOW_TEST);
            var sessionId = packageInstaller.createSession(params);
            log.append(sessionId).append('\n');

            log.append('\n').append("write: ");
            // Wrapping the session binder sends its calls through Shizuku, so they carry Shizuku's
            // privileges instead of this app's.
            session = PackageInstallerUtils.createSession(IPackageInstallerSession.Stub.asInterface(
                            new ShizukuBinderWrapper(installer.openSession(sessionId).asBinder())));

            var index = 0;
            for (Uri uri : uris) {

                // Each URI becomes a distinct file in the session: 0.apk, 1.apk and so on; the
                // single URI from startForegroundTimer gives only 0.apk.
                var name = index + ".apk";
                index++;
                var is = contentResolver.openInputStream(uri);
                // Offset 0 and length -1 write from the start with the total size unknown.
                var os = session.openWrite(name, 0, -1);
                try {
                    var buf = new byte[8192];
                    int len;
                    // The loop ends once read returns 0 or -1; each chunk of up to 8192 bytes is
                    // flushed and fsynced before the next read.
                    while ((len = is.read(buf)) > 0) {
                        os.write(buf, 0, len);
                        os.flush();
                        session.fsync(os);
                    }
                } finally {
                    // Each stream is closed in its own try, so a failure closing the input still
                    // lets the output close.
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // An interrupt during this pause jumps to the catch below, skipping the commit.
                Thread.sleep(1000);
            }

            log.append('\n').append("commit: ");
            // The one-element array lets the callback hand back its intent. await has no timeout,
            // so this worker thread waits until the installer sends a status.
            final Intent[] result = {null};
            CountDownLatch latch = new CountDownLatch(1);
            session.commit(IntentSenderUtils.newInstance(new IIntentSenderAdaptor() {
                @Override
                public void send(Intent intent) {
                    result[0] = intent;
                    latch.countDown();
                }
            }));
            latch.await();
            Intent intent = result[0];
            // If the status extra is absent the result counts as STATUS_FAILURE.
            int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);

            log
                    .append('\n')
                    .append(status)
                    .append(message)
            ;
        } catch (Throwable e) {
            e.printStackTrace();
            log.append(e);
        }
        try {
            // session stays null when the failure came before openSession, so there is nothing to
            // close.
            if (session != null) {
                session.close();
            }
        } catch (Throwable e) {
            log.append(e);
        }
        // The result is shown and the service stopped on the main thread.
        handler.post(() -> {
            // The outcome is read from whether MainActivity.PACK_PKG is installed now, so a
            // package that was already present also counts as installed.
            if (MainActivity.isAppIsntalled(getApplicationContext(), MainActivity.PACK_PKG)) {
                Toast.makeText(getApplicationContext(),"Icon Pack Installed!", Toast.LENGTH_LONG).show();
            }else {
                Toast.makeText(getApplicationContext(),"Installation Failed!", Toast.LENGTH_LONG).show();

            }
            StaticStuff.bgsIsRunning = false;
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(NOTIFICATION_ID);
            notificationManager.cancelAll();
            // Removing the foreground state and calling stopSelf ends the service, and onDestroy
            // then stops the repeating notification task.
            stopForeground(true);
            stopSelf();
        });
    }

}
