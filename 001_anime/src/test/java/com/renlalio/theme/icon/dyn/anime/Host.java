package com.renlalio.theme.icon.dyn.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What a test needs of the host: installed apps with a launcher activity and an icon, the
 * activity started as a user starts it, the user's gestures, and the main looper run while the
 * app's threads work.
 */
class Host {
    static void install(String packageName, int color) {
        install(packageName, square(96, color));
    }

    static void install(String packageName, Bitmap icon) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        pm.installPackage(info);
        // The package alone is not enough for getAllLaunchableApps, which needs an activity with a
        // MAIN/LAUNCHER filter.
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        // The icon the pack builder reads for the app.
        pm.setUnbadgedApplicationIcon(packageName, new BitmapDrawable(null, icon));
    }

    static Bitmap square(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        return bitmap;
    }

    static Uri png(Bitmap bitmap, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Started as the launcher starts it; returns once Create is enabled and the preview shows.
     * The options the app keeps in static fields start at their defaults, as in a new process.
     */
    static MainActivity start() {
        MainActivity.ICON_RES = 512;
        MainActivity.roundedsSpinner = 0;
        // Cleared so that packIcon sees only this test's build.
        MainActivity.iconPack.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView preview = activity.findViewById(R.id.img);
        waitUntil(() -> activity.findViewById(R.id.startbtn).isEnabled() && preview.getDrawable() != null);
        return activity;
    }

    /** The first press of Create: returns once the pack is built. */
    static void create(MainActivity activity) {
        // Only the first press builds; the next one saves, as save shows.
        activity.findViewById(R.id.startbtn).performClick();
        waitUntil(() -> activity.findViewById(R.id.openpackContentBTN).getVisibility() == View.VISIBLE);
    }

    /** Create, then Start: the saved APK. */
    static File save(MainActivity activity) {
        create(activity);
        activity.findViewById(R.id.startbtn).performClick();
        waitUntil(() -> activity.findViewById(R.id.copybtn).isEnabled());
        // Exactly one saved APK is expected; one left over from an earlier save would fail the
        // count.
        File[] saved = MainActivity.cacheRenlalioIconPackRS.listFiles((dir, name) -> name.startsWith("IconPack-"));
        assertEquals(1, saved.length);
        return saved[0];
    }

    /** The pack's icon of that app. */
    static Bitmap packIcon(String packageName) {
        for (ThemedIcon icon : MainActivity.iconPack.getThemedIcons()) {
            if (icon.getPKGName().equals(packageName)) return icon.getIconBitmap();
        }
        throw new AssertionError(packageName + " is not in the pack");
    }

    /** Opens the popup menu of the view and picks its item at that position. */
    static void popupMenu(View view, int position) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is either the ListView itself or a container with it as first child.
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        // performItemClick needs the item id as well; the view may be null.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }

    /** Whether a snackbar with that text shows in the activity's window. */
    static boolean snackbar(Activity activity, String text) {
        return snackbar(activity.getWindow().getDecorView(), text);
    }

    /**
     * Walks the whole view tree depth first and stops at the first snackbar_text with that text.
     */
    private static boolean snackbar(View view, String text) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return ((TextView) view).getText().toString().equals(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (snackbar(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The preview's next icon, 4 s on. */
    static Bitmap nextIcon(MainActivity activity) {
        ImageView preview = activity.findViewById(R.id.img);
        Drawable shown = preview.getDrawable();
        // The preview changes on the main looper's fake clock, so the clock is moved 4 s on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Compared by identity: a new drawable, not new pixels.
        waitUntil(() -> preview.getDrawable() != shown);
        return ((BitmapDrawable) preview.getDrawable()).getBitmap();
    }

    /** A swipe up over a NumberPicker: its next value. */
    static void swipeUp(View picker) {
        // Ten moves of a twentieth of the height each, then up at half the height: a 200-pixel
        // picker is dragged 100 pixels up over 200 ms.
        float x = picker.getWidth() / 2f, y = picker.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * picker.getHeight() / 20f, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - picker.getHeight() / 2f, 0));
    }

    /** Answers the activity's last request for a result, as the picker it started would. */
    static Intent answer(Activity activity, Intent data) {
        // Runs the posted work so that the activity has made its request.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        // Takes the request off the queue, so each answer needs a new request; with none pending
        // this is null and the next line throws.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data);
        return request.intent;
    }

    static void waitUntil(BooleanSupplier done) {
        // 60 s of real time, since the app's threads run on the real clock while the main looper
        // is idled by hand.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Runs what the app's threads posted to the main thread, then sleeps to let them go
            // on.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
