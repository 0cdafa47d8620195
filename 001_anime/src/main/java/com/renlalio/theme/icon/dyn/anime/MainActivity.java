/*
 * Generates a themed icon pack from the installed apps and shows it being built. For each app the
 * icon is trimmed, placed on its dominant colour, optionally blurred, topped with a character
 * picture from a shared pool, clipped by rounded corners or a mask, and optionally covered by an
 * extra image layer. A build chains these steps app by app on a shared thread pool into the static
 * iconPack. A second Start writes the pack as an APK to Downloads and offers to install it,
 * through Shizuku when permission is granted. Settings, the character pool, preset overrides and
 * the executor are static fields, so static entry points can rebuild single icons at a grid
 * position, while a preview loop shows random icons whenever no build runs.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.slider.Slider;
import com.google.android.material.snackbar.Snackbar;
import com.hoko.blur.HokoBlur;
import com.hoko.blur.task.AsyncBlurTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.lsposed.hiddenapibypass.HiddenApiBypass;

import rikka.shizuku.Shizuku;

public class MainActivity extends AppCompatActivity {
    // Constants
    public static final String GEN_PKG = "com.renlalio.theme.icon.dyn.anime";
    /**
     * Package name checked by shareZipFile. While an app with this name is installed, the install
     * button opens the uninstall prompt instead of installing, so an old pack has to go before a
     * new one can be installed.
     */
    public static final String PACK_PKG = "com.renlalio.theme.icon.dyn.anime.pack";
    /**
     * Interval of the loading loop during a build, and the background cross-fade length while a
     * build runs, so each new icon and its background appear at the same pace.
     */
    private final int buildingAnimationMS = 1000;
    /**
     * Delay between preview rounds, and the background cross-fade length outside a build, so one
     * fade ends about when the next preview icon arrives.
     */
    private final int normalIMGAnimationMS = 4000;
    /**
     * Request code that onActivityResult compares against, so only the zip picker's result starts
     * an import.
     */
    public static final int PICK_FILE_REQUEST_CODE = 24010113;
    // File
    public static File cacheRenlalioIconPack;
    /**
     * The built APK is looked for by this folder's name in shareZipFile, which writes the name out
     * by hand, so renaming the folder means changing that path as well.
     */
    public static File cacheRenlalioIconPackRS;
    public static File cacheRenlalioEnc;

    /**
     * Adapter for the grid of generated pack icons, created on the first visible layout. The
     * static rebuild methods call notifyItemChanged on it, so they rely on that layout having
     * happened.
     */
    private static DrawableAdapter adapter;
    /**
     * Weak reference to the input-blocking overlay, so static methods can show and hide it without
     * keeping the activity alive.
     */
    public static WeakReference<View> loadingblockactionsWearRef;

    /**
     * Package names still to theme. A build pops from the end, one per icon, until the list is
     * empty. The preview picks from it without removing, and refills it when it is empty.
     */
    public static List<String> launchableApps = new ArrayList<>();
    /**
     * Percentage set by the PB picker, in the range 0 to 99.
     */
    public static int paddingFromSpinner = 0;
    /**
     * Corner rounding percentage, 0 to 50, from the PA picker. cornersManager passes it to
     * BitmapUtils.getRoundedBitmap whenever masking is off.
     */
    public static int roundedsSpinner = 0;
    /**
     * Percentage set by the PC picker, in the range 0 to 99.
     */
    public static int paddingForCH = 0;
    public static int num = 0;
    /**
     * Set from startAction until the main-thread block at the end of a phase clears it. It pauses
     * the preview loop, keeps the loading loop running, and blocks settings, images and the back
     * key.
     */
    private static boolean isBuilding = false;
    /**
     * Character pool. The last entry is the "add" tile; getrandomDraw never picks it, and
     * getDrawBySrc skips it because it has no source. During a build, picks are removed so no
     * character repeats until restoreDraws refills the pool from drawsBackup.
     */
    public static List<Draw> draws = new ArrayList<>();
    /**
     * Copy of the pool taken by backupDraws at startAction. restoreDraws copies it back when a
     * build has emptied the pool, and after a pack is saved.
     */
    private static List<Draw> drawsBackup = new ArrayList<>();
    /**
     * Asset file names of characters the user deleted. getIconChStyle treats a fixed mapping to
     * one of these, with or without a leading slash, as absent and picks a random character
     * instead.
     */
    public static List<String> srcsRemoved = new ArrayList<>();
    public static int deleteConfPos = -1;
    public static boolean blurBG = false;
    /**
     * When true, cornersManager clips each icon to a mask, the picked iconMask or else the bundled
     * shape, instead of rounding its corners.
     */
    public static boolean squircle = false;
    /**
     * When true, getIconChStyle ignores the fixed per-app mappings and gives every app a random
     * character from the pool.
     */
    private static boolean randomizeCH = false;
    /**
     * Side length in pixels of generated icons, from the resolution picker (32 to 1024). The
     * transparent placeholder trans is rebuilt at this size whenever the picker changes it.
     */
    public static int ICON_RES = 512;
    /**
     * Image that extraLayerManager puts over every icon; null means no layer. The overlay task
     * sets it from the gallery and addExtraLayerToIcons clears it.
     */
    public static Drawable EXTRA_LAYER_DRAWABLE = null;

    // Colors
    public static int ICON_TINT_COLOR = Color.TRANSPARENT;
    /**
     * Slider values for the opacity of the app icon, the character and the overlay layer, passed
     * to DrawableUtils.applyOpacity as icons are made. Icons made before a change keep the old
     * value.
     */
    private static float opacityForAppICon = 100;
    private static float opacityForCharecter = 100;
    private static float opacityForAppOverlay = 100;
    /**
     * Tint opacity slider value, truncated to an int. It is set to 50 when a tint source is chosen
     * and to 0 when the tint is cleared.
     */
    public static int opacityForAppBG = 0;

    /**
     * Pool size recorded at startAction. getrandomDraw refills an empty pool during a build unless
     * this was 1, meaning the pool then held only the "add" tile.
     */
    public static int buildDrawsNum = 0;

    // Settings
    private SwitchCompat switchButtonSamsung;
    private SwitchCompat switchButtonTintWithAppIcon;
    private SwitchCompat switchButtonTintWithCharIcon;

    // Data Handlers
    private Intent datahandleGalleryResult;
    private Intent datahandleGalleryResultForMask;
    private Intent datahandleGalleryResultForExtraLayerDraw;

    // Icon Pack
    public static final IconPack iconPack = new IconPack();
    /**
     * APK file written by BuildAndSaveProject. The install button reads its name and path, so it
     * needs a pack to have been saved in this activity.
     */
    private File candybarFile;
    /**
     * Generated icons and their unblurred backgrounds, appended in build order. loadingAnimator
     * shows pairs by index, and startAction replaces both lists with empty ones.
     */
    private static List<Bitmap> currentThemeIcon = new ArrayList<>();
    private static List<Bitmap> cureentThemeBG = new ArrayList<>();

    // Settings
    public static boolean appIconTintAsIconMain = false;
    public static boolean appIconTintAsCharMain = false;

    private Slider TintOpacitySlider;
    /**
     * Blur radius from the blur picker. 0 skips blurring, 1 to 25 blur at that radius, and 26
     * blurs at radius 25 on a more strongly downsampled copy.
     */
    private static int iconBlurRadius = 0;
    /**
     * When true, getIconByPkg trims transparent borders off each app icon before any other step,
     * so the artwork fills more of the tile.
     */
    private static boolean cropTransBorders = true;
    /**
     * Fully transparent drawable of ICON_RES size. getrandomDraw returns it as the character when
     * the pool has nothing to pick.
     */
    public static Drawable trans = null;

    // THREADS
    private static final int optimalThreads = Runtime.getRuntime().availableProcessors();
    private static ExecutorService executor = Executors.newFixedThreadPool(optimalThreads);
    /**
     * The handler the process had before onCreate installs its own. Main-thread crashes are passed
     * on to it, so the process still stops and reports them.
     */
    private static final Thread.UncaughtExceptionHandler processUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * Mask picked from the gallery. While it is set, the mask switch is off and disabled but
     * squircle stays true, so cornersManager clips with this image.
     */
    private static Drawable iconMask = null;
    /**
     * True while a gallery, import, export, delete or reset task runs; the back key is ignored and
     * the blocking overlay shows until the task clears it on the main thread.
     */
    public static boolean isBuildingSomething = false;
    /**
     * Per-package overrides from imported preset zips, each able to supply an app icon, a
     * character, or both. The list is only added to, so presets last until the process ends, as
     * the import message says.
     */
    private static final List<DrawOver> drawOvers = new ArrayList<>();

    // Views
    private TextView msg;
    private RelativeLayout imgcon;
    private ImageView img;
    private TextView hextcolortxt;
    private View mainAct;

    // Shizuku stuff
    private final Shizuku.OnRequestPermissionResultListener REQUEST_PERMISSION_RESULT_LISTENER = this::onRequestPermissionsResult;
    /**
     * Set when the first visible layout finished setup. After that, isDarkModeEnabled returns its
     * cached answer and onResume rechecks Shizuku.
     */
    private boolean onCreateDone = false;
    /**
     * True while Shizuku permission is granted. shareZipFile then installs through the background
     * service instead of opening a file manager.
     */
    private boolean isShizuku = false;
    /**
     * Set when shizukuPermManager starts a check. Only a permission result clears it, a second
     * later, so further checks are skipped until then.
     */
    private boolean isReShizukuPermManager = false;

    /**
     * Accepts "#" followed by exactly 6 or 8 hex digits, such as "#FF8800" or "#80FF8800", the
     * forms Color.parseColor reads. A short form like "#F80" fails and clears the tint.
     */
    private boolean isValidHexColor(String hexColor) {
        return hexColor.matches("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6})$");
    }

    /**
     * Stores the grant state, shows a message only when it is granted, and a second later lets
     * shizukuPermManager run again. The request code is not checked.
     */
    private void onRequestPermissionsResult(int requestCode, int grantResult) {
        boolean granted = grantResult == PackageManager.PERMISSION_GRANTED;
        isShizuku = granted;
        if (granted) {
            Snackbar.make(mainAct, "Shizuku installing mode is active", Snackbar.LENGTH_SHORT).show();
        }
        new Handler().postDelayed(() -> isReShizukuPermManager = false, 1000);
    }

    /**
     * Returns true only when Shizuku is v11 or newer and permission is already granted. Otherwise
     * it returns false and, unless the user refused for good, asks for permission; that answer
     * arrives later in onRequestPermissionsResult, not here.
     */
    private boolean checkPermissionShizuku(int code) {
        if (Shizuku.isPreV11()) {
            // Pre-v11 is unsupported
            isShizuku = false;
            return false;
        }

        if (Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED) {
            isShizuku = true;
            return true;
        } else if (Shizuku.shouldShowRequestPermissionRationale()) {
            // Users choose "Deny and don't ask again"
            isShizuku = false;
            return false;
        } else {
            // Request the permission
            isShizuku = false;
            Shizuku.requestPermission(code);
            return false;
        }
    }

    /**
     * Hands the APK to the foreground install service as a content URI from this app's
     * FileProvider, which the service can open. Nothing is started while StaticStuff reports that
     * the service is already running.
     */
    private void installApkWithShizuku(File zipFile) {
        Uri zipFileUri = FileProvider.getUriForFile(this, "com.renlalio.theme.icon.dyn.anime.fileprovider", zipFile);
        Intent serviceIntent = new Intent(getApplicationContext(), installWithShizukuBGServie.class);
        serviceIntent.putExtra("apk_uri", zipFileUri);
        if (!StaticStuff.bgsIsRunning)
            ContextCompat.startForegroundService(getApplicationContext(), serviceIntent);
    }

    /**
     * Creates the low-importance channel, named after the app, used by the foreground install
     * service. Creating the same channel id again on a later start only updates it.
     */
    private void createNotificationChannel() {
        NotificationChannel serviceChannel = new NotificationChannel(getString(R.string.app_name), getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
        serviceChannel.setDescription(getString(R.string.app_name));

        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(serviceChannel);
    }

    // ---- QUICK OPTIONS ----
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the crash handler is set first, the layout before any findViewById,
        // and every listener before the preview loop starts at the end. The pack grid, the
        // dark-mode cache and the Shizuku check wait for the first visible layout.
        super.onCreate(savedInstanceState);
        Log.d("DEBUGMEEEEEEEE", ":onCreate");

        // Set custom uncaught exception handler
        Thread.setDefaultUncaughtExceptionHandler((paramThread, paramThrowable) -> {
            // An uncaught exception on a worker is logged, then a toast shows and this activity
            // finishes on the main thread. One on the main thread, whose looper has ended, goes to
            // the handler the process had, which reports it.
            if (paramThread != Looper.getMainLooper().getThread()) {
                Log.e("DEBUGMEEEEEEEE", ":uncaught", paramThrowable);
                MainHandler.post(() -> {
                    Toast.makeText(getApplicationContext(), "something went wrong!", Toast.LENGTH_LONG).show();
                    finish();
                });
            } else if (processUncaughtHandler != null)
                processUncaughtHandler.uncaughtException(paramThread, paramThrowable);
        });

        // Shows the system wallpaper behind the window, so the translucent backgrounds applied by
        // ApplyWall let it show through.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER, WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        setContentView(R.layout.activity_main);

        loadingblockactionsWearRef = new WeakReference<>(findViewById(R.id.loadingblockactions));
        // onDestroy let the shared pool go if an earlier activity of this process ended.
        if (executor == null) executor = Executors.newFixedThreadPool(optimalThreads);

        HiddenApiBypass.addHiddenApiExemptions("");

        // Start stays disabled until extractCandyBarBackground has loaded the character pool and
        // unpacked the zip asset, which a build needs.
        findViewById(R.id.startbtn).setEnabled(false);
        findViewById(R.id.openpackContentBTN).setVisibility(View.GONE);

        // Set statusbar
        int statusBarHeight = getStatusBarHeight();
        View statusBarView = findViewById(R.id.statusBarView);
        mainAct = findViewById(R.id.mainAct);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        img = findViewById(R.id.img);
        imgcon = findViewById(R.id.imgcon);
        msg = findViewById(R.id.msg);
        msg.setText("loading...");

        // Placeholder at the starting ICON_RES; the resolution picker rebuilds it whenever the
        // size changes.
        trans = TransparentDrawable.createTransparentDrawable(getResources(), ICON_RES, ICON_RES);

        EditText hexColorInput = findViewById(R.id.hexcolorinput);
        hextcolortxt = findViewById(R.id.hextcolortxt);

        switchButtonTintWithAppIcon = findViewById(R.id.switchButtonTintWithAppIcon);
        switchButtonTintWithCharIcon = findViewById(R.id.switchButtonTintWithCharIcon);
        TintOpacitySlider = findViewById(R.id.opacityBGColor);

        hexColorInput.addTextChangedListener(new TextWatcher() {
            @SuppressLint("DefaultLocale")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @SuppressLint({"DefaultLocale", "ClickableViewAccessibility"})
            @Override
            public void afterTextChanged(Editable s) {
                String hexCode = s.toString();
                // Only a complete colour code sets a tint. Any other text, including a half-typed
                // code, clears the colour and disables the opacity slider.
                if (isValidHexColor(hexCode)) {
                    @ColorInt int newColor = Color.parseColor(hexCode);
                    hextcolortxt.setTextColor(newColor);
                    // A valid colour replaces both "tint with icon" options, because the three
                    // tint sources exclude each other. It is set after them, as turning a switch
                    // off clears it.
                    findViewById(R.id.opacityBGColor).setEnabled(true);
                    switchButtonTintWithAppIcon.setChecked(false);
                    switchButtonTintWithCharIcon.setChecked(false);
                    ICON_TINT_COLOR = newColor;
                    TintOpacitySlider.setEnabled(true);
                    TintOpacitySlider.setValue(50);
                } else {
                    hextcolortxt.setTextColor(Color.TRANSPARENT);
                    ICON_TINT_COLOR = Color.TRANSPARENT;
                    findViewById(R.id.opacityBGColor).setEnabled(false);
                    TintOpacitySlider.setEnabled(false);
                    TintOpacitySlider.setValue(0);
                }
            }
        });

        // Each slider writes straight into a static field, so icons made afterwards use the new
        // value while icons already in the pack keep theirs.
        Slider opacityAppIcon = findViewById(R.id.opacityAppIcon);
        opacityAppIcon.addOnChangeListener((slider, value, fromUser) -> opacityForAppICon = value);

        Slider opacityCharecter = findViewById(R.id.opacityCharecter);
        opacityCharecter.addOnChangeListener((slider, value, fromUser) -> opacityForCharecter = value);

        Slider opacityOverlay = findViewById(R.id.opacityOverlay);
        opacityOverlay.addOnChangeListener((slider, value, fromUser) -> opacityForAppOverlay = value);

        Slider opacityBGColor = findViewById(R.id.opacityBGColor);
        opacityBGColor.addOnChangeListener((slider, value, fromUser) -> opacityForAppBG = (int) value);

        // Lets the static pickImagesFromGallery reach this instance's picker Runnable without
        // holding the activity.
        pickImagesFromGalleryWRef = new WeakReference<>(pickImagesFromGallery);

        // Result launchers must be registered before the activity is started, so all three are
        // registered here. Each hands an OK result with data to its handler.
        galleryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        try {
                            handleGalleryResult(result);
                        } catch (IOException e) {
                            // Callbacks run on the main thread, so this unchecked exception goes
                            // to the handler the process had and ends the process.
                            throw new RuntimeException(e);
                        }
                    }
                }
        );

        galleryLauncherForMask = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        try {
                            handleGalleryResultForMask(result);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
        );

        galleryLauncherForExtraLayerDraw = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        try {
                            handleGalleryResultForExtraLayerDraw(result);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
        );

        // Loaded now so the preview loop, which starts at the end of onCreate, has packages to
        // pick from.
        launchableApps = AppUtils.getAllLaunchableApps(this);

        NumberPicker blurPicker = findViewById(R.id.blurnum);
        blurPicker.setMinValue(0);
        blurPicker.setMaxValue(26);
        // Labels match blurManager: 0 reads "no blur", 1 to 25 show the value, and 26 reads
        // "extreme", the case where the radius is capped at 25 with stronger downsampling.
        blurPicker.setFormatter((value) -> {
            String nvalue;
            if (value == 0) nvalue = "no blur";
            else if (value < 26) nvalue = value + "dp";
            else nvalue = "extreme";
            return nvalue;
        });
        // Each picker stores its value, ticks, and restarts the preview only if it had paused.
        // Posting while the loop is running would start a second loop beside it.
        blurPicker.setOnValueChangedListener((numberPicker, i, i1) -> {
            Log.d("DEBUGMEEEEEEEE", ":onValueChange/numberPicker");
            iconBlurRadius = i1;
            blurPicker.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            if (stopedPrev) icoPrevHandler.post(icoPerv);
        });
        // Setting a value from code does not call the change listener, so the field keeps its own
        // starting value and no preview is posted.
        blurPicker.setValue(0);

        NumberPicker resolutionPicker = findViewById(R.id.reso);
        // Output size range in pixels. The change handler also rebuilds trans at the new size, so
        // the random-character fallback matches the icons.
        resolutionPicker.setMinValue(32);
        resolutionPicker.setMaxValue(1024);
        resolutionPicker.setFormatter((value) -> value + "px");
        resolutionPicker.setOnValueChangedListener((numberPicker, i, i1) -> {
            Log.d("DEBUGMEEEEEEEE", ":onValueChange/numberPicker");
            ICON_RES = i1;
            resolutionPicker.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            trans = TransparentDrawable.createTransparentDrawable(getResources(), ICON_RES, ICON_RES);
            if (stopedPrev) icoPrevHandler.post(icoPerv);
        });
        // Matches ICON_RES's start value; as the listener is not called, trans keeps the size made
        // earlier in onCreate.
        resolutionPicker.setValue(512);

        NumberPicker PA = findViewById(R.id.numPA);
        // Corner rounding range 0 to 50 percent, passed on to BitmapUtils.getRoundedBitmap.
        PA.setMinValue(0);
        PA.setMaxValue(50);
        PA.setFormatter((value) -> value + "%");
        PA.setOnValueChangedListener((numberPicker, i, i1) -> {
            Log.d("DEBUGMEEEEEEEE", ":onValueChange/numberPicker");
            roundedsSpinner = i1;
            PA.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            if (stopedPrev) icoPrevHandler.post(icoPerv);
        });

        NumberPicker PB = findViewById(R.id.numPB);
        PB.setMinValue(0);
        PB.setMaxValue(99);
        PB.setFormatter((value) -> value + "%");
        PB.setOnValueChangedListener((numberPicker, i, i1) -> {
            Log.d("DEBUGMEEEEEEEE", ":onValueChange/numberPicker2");
            paddingFromSpinner = i1;
            PB.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            if (stopedPrev) icoPrevHandler.post(icoPerv);
        });

        NumberPicker PC = findViewById(R.id.numPC);
        PC.setMinValue(0);
        PC.setMaxValue(99);
        PC.setFormatter((value) -> value + "%");
        PC.setOnValueChangedListener((numberPicker, i, i1) -> {
            Log.d("DEBUGMEEEEEEEE", ":onValueChange/numberPicker3");
            paddingForCH = i1;
            PC.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            if (stopedPrev) icoPrevHandler.post(icoPerv);
        });

        SwitchCompat switchButtonRandom = findViewById(R.id.switchButtonRandom);
        // Random mode makes every app take a random pool character, ignoring the fixed per-app
        // mappings in getIconChStyle.
        switchButtonRandom.setOnCheckedChangeListener((switchButton, isChecked) -> {
            if (isChecked) {
                randomizeCH = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) switchButton.performHapticFeedback(HapticFeedbackConstants.GESTURE_START);
                else switchButton.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
            } else {
                randomizeCH = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) switchButton.performHapticFeedback(HapticFeedbackConstants.GESTURE_END);
                else switchButton.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
            }
        });

        SwitchCompat switchButtonCTE = findViewById(R.id.switchButtonCropTransBorder);
        // Starts true, like cropTransBorders; turning it off makes getIconByPkg use icons with
        // their transparent edges kept.
        switchButtonCTE.setOnCheckedChangeListener((switchButton, isChecked) -> {
            if (isChecked) {
                cropTransBorders = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    switchButton.performHapticFeedback(HapticFeedbackConstants.GESTURE_START);
                else switchButton.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
            } else {
                cropTransBorders = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    switchButton.performHapticFeedback(HapticFeedbackConstants.GESTURE_END);
                else switchButton.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
            }
        });

        switchButtonSamsung = findViewById(R.id.switchButtonSamsung);
        // Turning masking on dims the corner controls, as rounding is not applied while masking.
        // Haptics play only while no custom mask is set; the code-driven switch changes in the
        // mask flows happen while iconMask is set, so they stay silent.
        switchButtonSamsung.setOnCheckedChangeListener((switchButton, isChecked) -> {
            if (isChecked) {
                squircle = true;
                findViewById(R.id.cornersCont).setAlpha(0.32f);
                if (iconMask == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        switchButton.performHapticFeedback(HapticFeedbackConstants.GESTURE_START);
                    else switchButton.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                }
            } else {
                squircle = false;
                findViewById(R.id.cornersCont).setAlpha(1f);
                if (iconMask == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        switchButton.performHapticFeedback(HapticFeedbackConstants.GESTURE_END);
                    else switchButton.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                }
            }
        });

        // Icon-colour tint. Clearing the hex field makes the text watcher disable the slider and
        // clear the colour, and unchecking the other switch disables it too, so the slider is
        // re-enabled and set to 50 only after both.
        switchButtonTintWithAppIcon.setOnCheckedChangeListener((switchButton, isChecked) -> {
            if (isChecked) {
                switchButtonTintWithCharIcon.setChecked(false);
                hexColorInput.setText("");
                ICON_TINT_COLOR = Color.TRANSPARENT;
                appIconTintAsIconMain = true;
                appIconTintAsCharMain = false;
                TintOpacitySlider.setEnabled(true);
                TintOpacitySlider.setValue(50);
            } else {
                ICON_TINT_COLOR = Color.TRANSPARENT;
                appIconTintAsIconMain = false;
                TintOpacitySlider.setEnabled(false);
                TintOpacitySlider.setValue(0);
            }
        });

        // Same as the handler above with the two tint sources swapped.
        switchButtonTintWithCharIcon.setOnCheckedChangeListener((switchButton, isChecked) -> {
            if (isChecked) {
                switchButtonTintWithAppIcon.setChecked(false);
                hexColorInput.setText("");
                ICON_TINT_COLOR = Color.TRANSPARENT;
                appIconTintAsIconMain = false;
                appIconTintAsCharMain = true;
                TintOpacitySlider.setEnabled(true);
                TintOpacitySlider.setValue(50);
            } else {
                ICON_TINT_COLOR = Color.TRANSPARENT;
                appIconTintAsCharMain = false;
                TintOpacitySlider.setEnabled(false);
                TintOpacitySlider.setValue(0);
            }
        });

        // Preview
        icoPrevHandler.post(icoPerv);

        Shizuku.addRequestPermissionResultListener(REQUEST_PERMISSION_RESULT_LISTENER);

        createNotificationChannel();

        // Runs once, on the first layout in which the main view is visible, then removes itself.
        // isDarkModeEnabled is called first so the night-mode answer is cached before onCreateDone
        // switches it to the cached path.
        MainActivity context = this;
        mainAct.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                isDarkModeEnabled();
                if (findViewById(R.id.mainAct).getVisibility() == View.VISIBLE) {
                    // Delay lets the screen appear before any Shizuku permission dialog.
                    new Handler().postDelayed(() -> shizukuPermManager(), 640);
                    findViewById(R.id.mainAct).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    RecyclerView recyclerView = findViewById(R.id.recyclerViewThemePalet);
                    FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getApplicationContext());
                    layoutManager.setFlexDirection(FlexDirection.ROW);
                    layoutManager.setFlexWrap(FlexWrap.WRAP);
                    layoutManager.setJustifyContent(JustifyContent.SPACE_EVENLY);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new DrawableAdapter(context, iconPack);
                    recyclerView.setAdapter(adapter);
                    onCreateDone = true;
                }
            }
        });

    }

    // ---- BACKGROUND THREADS ----
    private void shizukuPermManager() {
        // Checks only when Shizuku's binder answers. The flag keeps the layout listener and
        // onResume from starting overlapping checks.
        if (!isReShizukuPermManager) {
            isReShizukuPermManager = true;
            if (Shizuku.pingBinder() && checkPermissionShizuku(1)) {
                Snackbar.make(mainAct, "Shizuku installing mode is active", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    private class extractCandyBarBackground implements Runnable {
        @Override
        public void run() {
            // Startup work on the pool: makes the output folder under Downloads, loads the
            // character pool from assets, unpacks the zip asset into the cache, then enables
            // Start, which needs both.
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File renlalioFolder = new File(downloadsDir, "Aoi'S Dyn-Icons");
            if (!renlalioFolder.exists()) {
                renlalioFolder.mkdirs();
            }
            loadDrawsFromAssets(getApplicationContext());
            ZipExtractor zipExtractor = new ZipExtractor(getApplicationContext());
            // Uses the cache folder that onPostCreate makes before queueing this task.
            zipExtractor.extractZipFromAssets("candybar.zip", cacheRenlalioIconPack.getAbsolutePath());
            MainHandler.post(() -> findViewById(R.id.startbtn).setEnabled(true));
        }
    }
    // ---- VIEWERS ----

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Clears the cache first and then makes the three folders, so files from an earlier run
        // are gone before extraction is queued.
        FileUtils.clearCacheDirectory(getApplicationContext());
        cacheRenlalioIconPack = FileUtils.createCacheDirectory(getApplicationContext(), "/RenlalioIconPack");
        cacheRenlalioIconPackRS = FileUtils.createCacheDirectory(getApplicationContext(), "/RenlalioIconPackRS");
        cacheRenlalioEnc = FileUtils.createCacheDirectory(getApplicationContext(), "/cacheRenlalioEnc");
        // Extraction waits for the first layout, after the folders exist; the listener removes
        // itself so it is queued once.
        mainAct.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (executor != null) executor.execute(new extractCandyBarBackground());
                mainAct.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
         });
    }

    /**
     * Toggle. With no mask it opens the single-image picker; with one it removes the mask and
     * restores the rounding controls. The switch is unchecked while iconMask is still set, so its
     * listener stays silent.
     */
    public void addMask(View view) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            view.performHapticFeedback(android.view.HapticFeedbackConstants.CONFIRM);
        else view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
        if (iconMask == null)
            getMainExecutor().execute(pickImagesFromGalleryForMask);
        else {
            switchButtonSamsung.setChecked(false);
            squircle = false;
            iconMask = null;
            view.setBackgroundResource(R.drawable.addshape);
            switchButtonSamsung.setEnabled(true);
            findViewById(R.id.cornersCont).setAlpha(1f);
        }
    }

    /**
     * Same toggle for the overlay image. Removing it also disables the overlay opacity slider and
     * sets it to 0.
     */
    public void addExtraLayerToIcons(View view) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            view.performHapticFeedback(android.view.HapticFeedbackConstants.CONFIRM);
        else view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
        if (EXTRA_LAYER_DRAWABLE == null)
            getMainExecutor().execute(pickImagesFromGalleryForExtraLayerDraw);
        else {
            findViewById(R.id.opacityOverlay).setEnabled(false);
            ((Slider) findViewById(R.id.opacityOverlay)).setValue(0);
            EXTRA_LAYER_DRAWABLE = null;
            view.setBackgroundResource(R.drawable.addlayer);
            findViewById(R.id.cornersCont).setAlpha(1f);
        }
    }

    public void openIconPackContentRV(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
        // Shows the panel with the generated pack; the back key or close hides it.
        findViewById(R.id.packcontentabscont).setVisibility(View.VISIBLE);
    }

    public void close(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Discards the generated pack and restores the Create label, so the next Start generates a new
     * pack instead of saving.
     */
    public void resetIcons(View view) {
        findViewById(R.id.openpackContentBTN).setVisibility(View.GONE);
        findViewById(R.id.resetIConsBTNVis).setVisibility(View.GONE);
        findViewById(R.id.resetIConsInvis).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.startbtn)).setText(R.string.create);
        iconPack.clear();
    }

    public void empty(View view) {
        // do nothing!
    }

    /**
     * On Android 11 and later uses the top safe inset of the display cutout, or 1 px without a
     * cutout. Older versions assume 24 dp, which at density 2.75 gives (int)(24 × 2.75 + 0.5) = 66
     * px.
     */
    private int getStatusBarHeight() {
        Log.d("DEBUGMEEEEEEEE", ":getStatusBarHeight");
        WindowMetrics wm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            wm = getWindowManager().getCurrentWindowMetrics();
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ? wm.getWindowInsets().getDisplayCutout() != null ? wm.getWindowInsets().getDisplayCutout().getSafeInsetTop() : 1 : dpToPixels(getApplicationContext(), 24);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 12 dp at density 3 gives 36.5,
     * which becomes 36.
     */
    public static int dpToPixels(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Makes a screen background from a bitmap: centre-crop to the screen ratio, scale to 256 px
     * wide, blur asynchronously, fade, wash light or dark, then cross-fade from the previous
     * background.
     */
    private void ApplyWall(Bitmap bitmap, Handler handler) {
        Log.d("DEBUGMEEEEEEEE", ":ApplyWall");

        // A null bitmap leaves the current background in place.
        if (bitmap == null) return;

        Bitmap croppedCenter = cropBitmapToMatchScreenRatio(bitmap);
        int originalWidth = croppedCenter.getWidth();
        int originalHeight = croppedCenter.getHeight();
        int newWidth = 256;
        // Height keeps the crop's ratio: a 1080 × 2400 crop becomes 256 × 568.
        int newHeight = (int) ((float) originalHeight / originalWidth * newWidth);
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(croppedCenter, newWidth, newHeight, true);
        
        // A 256 px input with a sample factor of 6 keeps the blur cheap, as it runs on a
        // downsampled copy.
        HokoBlur
        .with(this)
        .scheme(HokoBlur.SCHEME_NATIVE)
        .mode(HokoBlur.MODE_STACK)
        .radius(14)
        .sampleFactor(6.0f)
        .forceCopy(false)
        .asyncBlur(resizedBitmap, new AsyncBlurTask.Callback() {
            @Override
            public void onBlurSuccess(Bitmap output) {
                Log.d("DEBUGMEEEEEEEE", ":onBlurSuccess");
                // Drawing through a paint with alpha 219 of 255 gives a copy at about 86% opacity.
                Bitmap alphaEdBitmap = Bitmap.createBitmap(output.getWidth(), output.getHeight(), output.getConfig());
                Canvas canvas = new Canvas(alphaEdBitmap);
                Paint paint = new Paint();
                int alphaValue = 219;
                paint.setAlpha(alphaValue);
                canvas.drawBitmap(output, 0f, 0f, paint);
                Bitmap fincolorBitmap;
                // Dark mode gets a translucent black wash and light mode a translucent white one,
                // both at the same alpha, so the icon stays readable over the background.
                if (isDarkModeEnabled())
                    fincolorBitmap = tintBitmap(alphaEdBitmap, Color.parseColor("#A3000000"));
                else
                    fincolorBitmap = tintBitmap(alphaEdBitmap, Color.parseColor("#A3FFFFFF"));
                // Posted to the main-thread handler passed in; runOnUiThread inside then runs at
                // once, being on the UI thread already.
                handler.post(() -> {
                    if (fincolorBitmap != null) {
                        // The first background fades in from the transparent drawable.
                        if (oldWall == null)
                            oldWall = ResourcesCompat.getDrawable(getApplicationContext().getResources(), R.drawable.tran, null);

                        runOnUiThread(() -> {
                            // Two-layer cross-fade from the previous background to the new one;
                            // the new one then becomes oldWall for the next call.
                            Drawable[] layersWall = new Drawable[2];
                            layersWall[0] = oldWall;
                            viewWall = new BitmapDrawable(getResources(), fincolorBitmap);
                            layersWall[1] = viewWall;
                            TransitionDrawable transitionBG = new TransitionDrawable(layersWall);
                            transitionBG.setCrossFadeEnabled(true);
                            // During a build the fade takes one loading-loop interval, otherwise
                            // one preview interval, so fades do not pile up.
                            int animationDuration = isBuilding ? buildingAnimationMS : normalIMGAnimationMS;
                            transitionBG.startTransition(animationDuration);
                            mainAct.setBackground(transitionBG);
                            oldWall = viewWall;
                            applyedWall = true;
                        });
                    }
                });
            }

            @Override
            public void onBlurFailed(Throwable error) {
                Log.d("DEBUGMEEEEEEEE", ":onBlurFailed");
            }
        });
    }

    /**
     * SRC_ATOP colours only where the source has pixels and keeps its alpha. An empty bitmap
     * returns null, which ApplyWall checks before using the result.
     */
    private static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Log.d("DEBUGMEEEEEEEE", ":tintBitmap");
        if (bitmap.getWidth() >= 1 && bitmap.getHeight() >= 1) {
            Bitmap dest = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            Canvas canvas = new Canvas(dest);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return dest;
        }
        return null;
    }

    /**
     * Night-mode answer stored by the last call made before onCreateDone was set; later calls
     * return it without asking the system.
     */
    private boolean aftercreateDarkMode = false;

    public boolean isDarkModeEnabled() {
        if (onCreateDone) {
            return aftercreateDarkMode;
        } else {
            boolean isDarkMode;
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            // Only an explicit night setting counts; automatic or custom night modes read as light
            // here.
            isDarkMode = uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
            aftercreateDarkMode = isDarkMode;
            return isDarkMode;
        }
    }

    /**
     * 12 dp before Android 11 or before the window has insets; from Android 11 on, the bottom
     * inset of the system bars.
     */
    private int getNavigationBarHeight() {
        Log.d("DEBUGMEEEEEEEE", ":getNavigationBarHeight");
        int height = dpToPixels(getApplicationContext(), 12);
        WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
        if (windowInsets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            height = windowInsets.getInsets(WindowInsets.Type.systemBars()).bottom;
        return height;
    }

    /**
     * Centre-crops to the whole screen's ratio, with status and navigation bars added to the
     * height, as the window is drawn under them. A 2000 × 1000 image against ratio 0.45 keeps
     * width 450 from x offset 775.
     */
    private Bitmap cropBitmapToMatchScreenRatio(Bitmap bitmap) {
        Log.d("DEBUGMEEEEEEEE", ":cropBitmapToMatchScreenRatio");
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels + getStatusBarHeight() + getNavigationBarHeight();
        float targetRatio = (float) screenWidth / screenHeight;

        int croppedWidth, croppedHeight, offsetX, offsetY;

        // A wider image keeps its full height and loses its sides; otherwise it keeps its full
        // width and loses top and bottom.
        if (((float) bitmap.getWidth() / bitmap.getHeight()) > targetRatio) {
            croppedWidth = (int) (bitmap.getHeight() * targetRatio);
            croppedHeight = bitmap.getHeight();
            offsetX = (bitmap.getWidth() - croppedWidth) / 2;
            offsetY = 0;
        } else {
            croppedWidth = bitmap.getWidth();
            croppedHeight = (int) (bitmap.getWidth() / targetRatio);
            offsetX = 0;
            offsetY = (bitmap.getHeight() - croppedHeight) / 2;
        }

        // Returns null when the crop would be under one pixel on a side.
        if (croppedWidth >= 1 && croppedHeight >= 1) {
            Bitmap croppedBitmap = Bitmap.createBitmap(croppedWidth, croppedHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(croppedBitmap);

            Rect src = new Rect(offsetX, offsetY, offsetX + croppedWidth, offsetY + croppedHeight);
            Rect dst = new Rect(0, 0, croppedWidth, croppedHeight);
            canvas.drawBitmap(bitmap, src, dst, null);

            return croppedBitmap;
        }

        return null;
    }

    /**
     * A new list, not a second reference, so removals from draws during the build leave the backup
     * whole.
     */
    private void backupDraws() {
        Log.d("DEBUGMEEEEEEEE", ":backupDraws");
        drawsBackup = new ArrayList<>();
        drawsBackup.addAll(draws);
    }

    // ---- ACTIONS ----

    private void actionBuildStart() {
        // Runs one of two phases. With an empty pack it themes the apps one by one; with a filled
        // pack it saves it as an APK. After a save, needreload queues a re-extraction of the zip
        // asset and, when needed, a refill of the app list.
        Log.d("DEBUGMEEEEEEEE", ":actionBuildStart");
        if (needreload) {
            if (executor != null) {
                executor.execute(() -> {
                    ZipExtractor zipExtractor = new ZipExtractor(getApplicationContext());
                    num = 0;
                    zipExtractor.extractZipFromAssets("candybar.zip", cacheRenlalioIconPack.getAbsolutePath());
                    if (launchableApps.isEmpty()) {
                        launchableApps = AppUtils.getAllLaunchableApps(getApplicationContext());
                    }
                });
            }
        }
        // The UI enters the loading state on the main thread while the work runs on the pool.
        getMainExecutor().execute(() -> {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                findViewById(R.id.startbtn).performHapticFeedback(android.view.HapticFeedbackConstants.CONFIRM);
            else findViewById(R.id.startbtn).performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
            findViewById(R.id.BuildBTNsCont).setVisibility(View.GONE);
            findViewById(R.id.optionsCon).setVisibility(View.GONE);
            findViewById(R.id.loadinganim).setVisibility(View.VISIBLE);
            findViewById(R.id.settingsBTN).setAlpha(0.32f);
            findViewById(R.id.chImgsBTN).setAlpha(0.32f);
            img.setVisibility(View.VISIBLE);
            imgcon.setVisibility(View.VISIBLE);
            img.setAlpha(0.64f);
            msg.setText("Generating Pack...");
            msg.setVisibility(View.VISIBLE);
        });

        if (executor != null) {
            executor.execute(() -> {
                // Empty pack: pops the last package and starts the chain in AddThemeIcon, which
                // pops the next package each time one icon finishes.
                if (iconPack.isEmpty()) {
                    isBuilding = true;
                    if (!launchableApps.isEmpty()) {
                        String randomPKG = launchableApps.remove(launchableApps.size() - 1);
                        AddThemeIcon(randomPKG, true);
                    }
                    findViewById(R.id.openpackContentBTN).setVisibility(View.GONE);
                } else {
                    // Filled pack: shows this app's themed icon, writes the APK, then clears the
                    // pack so the next Start generates again.
                    isBuilding = true;
                    viewThemeIcon(GEN_PKG, true);
                    BuildAndSaveProject();
                    getMainExecutor().execute(() -> ((Button) findViewById(R.id.startbtn)).setText(R.string.create));
                    getMainExecutor().execute(() -> findViewById(R.id.openpackContentBTN).setVisibility(View.GONE));
                    iconPack.clear();
                }
            });
        }
    }

    // ---- PREVIEW ----

    private boolean stopedPrev = false;

    /**
     * Made during construction on the UI thread, so it posts to the main looper.
     */
    private final Handler icoPrevHandler = new Handler();

    // Shows a random app's themed icon, then schedules itself again; pauses while building
    private final Runnable icoPerv = () -> {
        // During a build the loading loop shows icons instead, so this round neither picks an app
        // nor reschedules, and records that it stopped.
        if (!isBuilding) {
            stopedPrev = false;
            // Refills the list when a build has used it up, as nextInt needs a bound above zero.
            if (launchableApps.isEmpty()) {
                launchableApps = AppUtils.getAllLaunchableApps(this);
            }
            int randomIndex = new Random().nextInt(launchableApps.size());
            // The name is taken now, as a build may shrink the list before the task runs.
            String randomPKG = launchableApps.get(randomIndex);
            if (executor != null) {
                // putInPack false: the icon is shown, not stored, and characters are picked
                // without being removed from the pool.
                executor.execute(() -> AddThemeIcon(randomPKG, false));
            }
            // Reveals the image after a build or on the first round, when it may be hidden or
            // dimmed.
            if (img.getVisibility() != View.VISIBLE) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    img.setAlpha(1f);
                    imgcon.setVisibility(View.VISIBLE);
                    img.setVisibility(View.VISIBLE);
                });
            }
            // The next round is posted after normalIMGAnimationMS.
            Handler handler = new Handler();
            icoPrevHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.post(icoPerv);
                }
            }, normalIMGAnimationMS);
        } else {
            stopedPrev = true;
        }
    };

    /**
     * Shared generator for the loading loop's picks.
     */
    private final Random random = new Random();

    private final Handler loadingAnimatiorHandler = new Handler(Looper.getMainLooper());

    /**
     * Main-looper handler used by pool threads to post UI work.
     */
    private final Handler MainHandler = new Handler(Looper.getMainLooper());

    // Cycles through already generated icons while building, resumes the preview afterwards
    private final Runnable loadingAnimator = new Runnable() {
        @Override
        public void run() {
            if (isBuilding) {
                if (currentThemeIcon != null && cureentThemeBG != null) {
                    // count averages the two list sizes, as they are filled in step: 5 icons and 4
                    // backgrounds give 4, so the index is 0 to 3.
                    int count = (cureentThemeBG.size() + currentThemeIcon.size()) / 2;
                    if (count >= 1) {
                        int randomIndex = random.nextInt(count);
                        // Another thread may be adding at that moment, so the index is checked
                        // against both lists before use.
                        if (currentThemeIcon.size() > randomIndex && cureentThemeBG.size() > randomIndex) {
                            viewBitmap(currentThemeIcon.get(randomIndex), cureentThemeBG.get(randomIndex));
                        } else if (!currentThemeIcon.isEmpty() && !cureentThemeBG.isEmpty()) {
                            viewBitmap(currentThemeIcon.get(0), currentThemeIcon.get(0));
                        }
                    }
                }
                // Repeats every buildingAnimationMS while building. Once the build ends it
                // restarts the preview if that had paused, and stops itself.
                loadingAnimatiorHandler.postDelayed(loadingAnimator, buildingAnimationMS);
            } else if (stopedPrev) {
                icoPrevHandler.post(icoPerv);
            }
        }
    };

    public void startAction(View view) {
        Log.d("DEBUGMEEEEEEEE", ":startAction");
        // Ignored while a build runs. Resets the shown-icon lists, backs up the pool, records its
        // size and starts the loading loop before the build begins.
        if (!isBuilding) {
            currentThemeIcon = new ArrayList<>();
            cureentThemeBG = new ArrayList<>();
            backupDraws();
            buildDrawsNum = draws.size();
            findViewById(R.id.openpackContentBTN).setVisibility(View.GONE);
            isBuilding = true;
            loadingAnimatiorHandler.postDelayed(loadingAnimator, buildingAnimationMS);
            actionBuildStart();
        }
    }

    // ---- MANAGERS ----

    private void BuildAndSaveProject() {
        // Runs on a pool thread: refills the character pool used up while generating, writes the
        // pack through APKBuilder, copies the APK into the Downloads folder, then returns the UI
        // to its idle state.
        isBuilding = true;
        restoreDraws();
        Runnable BuildingProject = () -> msg.setText("Building Project...");
        getMainExecutor().execute(BuildingProject);
        Context context = getApplicationContext();
        // The result is kept in candybarFile, which the install button reads later.
        candybarFile = APKBuilder.saveAPK(context, iconPack);
        iconPack.clear();

        File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File renlalioFolder = new File(downloadsFolder, "Aoi'S Dyn-Icons");
        // mkdirs makes the Downloads subfolder and any missing parent folder, so the copy has
        // somewhere to go.
        if (!renlalioFolder.exists()) {
            renlalioFolder.mkdirs();
        }

        File apkFileInRenlalioFolder = new File(renlalioFolder, candybarFile.getName());
        saveApkToFile(candybarFile, apkFileInRenlalioFolder);

        // Makes the next actionBuildStart re-extract the zip asset and refill the app list before
        // generating again.
        needreload = true;

        // isBuilding is cleared only inside this main-thread block, so the loading loop keeps
        // running until the UI is idle again.
        getMainExecutor().execute(() -> {
            findViewById(R.id.BuildBTNsCont).setVisibility(View.VISIBLE);
            findViewById(R.id.optionsCon).setVisibility(View.VISIBLE);
            findViewById(R.id.loadinganim).setVisibility(View.GONE);
            msg.setVisibility(View.VISIBLE);
            findViewById(R.id.copybtn).setEnabled(true);
            findViewById(R.id.settingsBTN).setAlpha(1f);
            findViewById(R.id.chImgsBTN).setAlpha(1f);
            findViewById(R.id.resetIConsBTNVis).setVisibility(View.GONE);
            findViewById(R.id.resetIConsInvis).setVisibility(View.GONE);
            img.setAlpha(1f);
            msg.setVisibility(View.GONE);

            String snackbarMSG = "Install APK to use!\n(/Downloads/Aoi'S Dyn-Icons/)";
            Snackbar snackbar = Snackbar.make(findViewById(R.id.img), snackbarMSG, Snackbar.LENGTH_INDEFINITE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                mainAct.performHapticFeedback(android.view.HapticFeedbackConstants.GESTURE_END);
            else mainAct.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
            snackbar.setAction("Dismiss", dismissview -> {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                    dismissview.performHapticFeedback(android.view.HapticFeedbackConstants.CONFIRM);
                else
                    dismissview.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
                snackbar.dismiss();
            });
            isBuilding = false;
            snackbar.show();
        });
    }

    public void AddThemeIcon(String packName, boolean putInPack) {
        // Pipeline for one app, queued on the pool: icon, dominant-colour background, optional
        // blur, character on top, corners or mask, then the overlay. With putInPack the result
        // joins the pack and the next app starts from the callback; otherwise the icon is only
        // shown.
        Log.d("DEBUGMEEEEEEEE", ":AddThemeIcon:" + packName);
        Context context = getApplicationContext();
        if (executor != null) {
            executor.execute(() -> {
                Drawable drawable = DrawableUtils.resizeToFitMaxRes(context, getIconByPkg(context, packName));
                drawable = DrawableUtils.resizeToFitMaxRes(context, paletteManager(drawable));
                // Kept before blurring; it becomes the screen background whenever this icon is
                // shown.
                Bitmap iconBGbitmap = DrawableUtils.drawableToBitmap(drawable);
                // With no blur the callback runs on the main thread, so the remaining steps then
                // run there; with blur they run in the blur library's callback.
                blurManager(context, drawable, blurrredDrawable -> {
                    Bitmap chBitmap = chaIconManager(context, blurrredDrawable, packName, putInPack);
                    chBitmap = BitmapUtils.resizeToFitMaxRes(chBitmap);
                    Drawable roundedDrawable = cornersManager(context, chBitmap);
                    roundedDrawable = DrawableUtils.resizeToFitMaxRes(context, roundedDrawable);
                    Bitmap bitmap = extraLayerManager(context, roundedDrawable);
                    ThemedIcon themedIcon = new ThemedIcon(packName, bitmap);
                    // Stored in the pack, and both loading-loop lists grow by one in step.
                    if (putInPack) {
                        iconPack.addThemedIcon(themedIcon);
                        currentThemeIcon.add(bitmap);
                        cureentThemeBG.add(iconBGbitmap);
                        // Pops the next package and calls itself. The call only queues a new pool
                        // task, so the stack does not grow with the number of apps.
                        if (!launchableApps.isEmpty()) {
                            isBuilding = true;
                            String newPackName = launchableApps.remove(launchableApps.size() - 1);
                            AddThemeIcon(newPackName, true);
                        } else {
                            getMainExecutor().execute(() -> {
                                findViewById(R.id.BuildBTNsCont).setVisibility(View.VISIBLE);
                                findViewById(R.id.optionsCon).setVisibility(View.VISIBLE);
                                findViewById(R.id.loadinganim).setVisibility(View.GONE);
                                msg.setVisibility(View.VISIBLE);
                                findViewById(R.id.copybtn).setEnabled(false);
                                findViewById(R.id.startbtn).setEnabled(true);
                                findViewById(R.id.openpackContentBTN).setVisibility(View.VISIBLE);
                                ((Button) findViewById(R.id.startbtn)).setText(R.string.start);
                                findViewById(R.id.resetIConsBTNVis).setVisibility(View.VISIBLE);
                                findViewById(R.id.resetIConsInvis).setVisibility(View.VISIBLE);
                                findViewById(R.id.settingsBTN).setAlpha(1f);
                                findViewById(R.id.chImgsBTN).setAlpha(1f);
                                img.setAlpha(1f);
                                msg.setVisibility(View.GONE);
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                                    mainAct.performHapticFeedback(android.view.HapticFeedbackConstants.GESTURE_END);
                                else mainAct.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
                            });
                            isBuilding = false;
                        }
                    } else getMainExecutor().execute(() -> viewBitmap(bitmap, iconBGbitmap));
                });
            });
        }
    }

    private void viewThemeIcon(String packName, boolean putInPack) {
        // Same pipeline as AddThemeIcon but it only shows the icon. putInPack reaches character
        // selection alone, where true removes the chosen character from the pool.
        Context context = getApplicationContext();
        if (executor != null) {
            executor.execute(() -> {
                Drawable drawable = DrawableUtils.resizeToFitMaxRes(context, getIconByPkg(context, packName));
                drawable = DrawableUtils.resizeToFitMaxRes(context, paletteManager(drawable));
                Bitmap iconBGbitmap = DrawableUtils.drawableToBitmap(drawable);
                blurManager(context, drawable, blurrredDrawable -> {
                    Bitmap chBitmap = chaIconManager(context, blurrredDrawable, packName, putInPack);
                    chBitmap = BitmapUtils.resizeToFitMaxRes(chBitmap);
                    Drawable roundedDrawable = cornersManager(context, chBitmap);
                    roundedDrawable = DrawableUtils.resizeToFitMaxRes(context, roundedDrawable);
                    Bitmap bitmap = extraLayerManager(context, roundedDrawable);
                    getMainExecutor().execute(() -> viewBitmap(bitmap, iconBGbitmap));
                });
            });
        }
    }

    // ---- MANAGERS ----

    public static void getResetThemeIcon(Context context, String packName, int posIN) {
        // Rebuilds the pack icon at position posIN. Its character is chosen without being removed
        // from the pool, from a fixed mapping or at random. The blocking overlay shows until the
        // grid item is updated.
        Log.d("DEBUGMEEEEEEEE", ":AddThemeIcon:" + packName);
        StaticStuff.toggleVisibility(loadingblockactionsWearRef, true);
        if (executor != null) {
            executor.execute(() -> {
                Drawable drawable = DrawableUtils.resizeToFitMaxRes(context, getIconByPkg(context, packName));
                drawable = DrawableUtils.resizeToFitMaxRes(context, paletteManager(drawable));
                blurManager(context, drawable, blurrredDrawable -> {
                    Bitmap chBitmap = chaIconManager(context, blurrredDrawable, packName, false);
                    chBitmap = BitmapUtils.resizeToFitMaxRes(chBitmap);
                    Drawable roundedDrawable = cornersManager(context, chBitmap);
                    roundedDrawable = DrawableUtils.resizeToFitMaxRes(context, roundedDrawable);
                    Bitmap bitmap = extraLayerManager(context, roundedDrawable);
                    ThemedIcon themedIcon = new ThemedIcon(packName, bitmap);
                    iconPack.setThemedIcon(posIN, themedIcon);
                    // Replaces one grid item without touching the others.
                    adapter.notifyItemChanged(posIN);
                    StaticStuff.toggleVisibility(loadingblockactionsWearRef, false);
                });
            });
        }
    }

    public static void getDrawChosenThemeIcon(Context context, String packName, int posIN, Draw draw) {
        // Like getResetThemeIcon, but with the character the user picked. A Draw without a
        // drawable falls back to the normal choice for the package.
        Log.d("DEBUGMEEEEEEEE", ":AddThemeIcon:" + packName);
        StaticStuff.toggleVisibility(loadingblockactionsWearRef, true);
        if (executor != null) {
            executor.execute(() -> {
                Drawable drawable = DrawableUtils.resizeToFitMaxRes(context, getIconByPkg(context, packName));
                drawable = DrawableUtils.resizeToFitMaxRes(context, paletteManager(drawable));
                blurManager(context, drawable, blurrredDrawable -> {
                    Bitmap chBitmap = chaIconManagerDRAWCUSTOM(context, blurrredDrawable, packName, false, draw);
                    chBitmap = BitmapUtils.resizeToFitMaxRes(chBitmap);
                    Drawable roundedDrawable = cornersManager(context, chBitmap);
                    roundedDrawable = DrawableUtils.resizeToFitMaxRes(context, roundedDrawable);
                    Bitmap bitmap = extraLayerManager(context, roundedDrawable);
                    ThemedIcon themedIcon = new ThemedIcon(packName, bitmap);
                    iconPack.setThemedIcon(posIN, themedIcon);
                    adapter.notifyItemChanged(posIN);
                    StaticStuff.toggleVisibility(loadingblockactionsWearRef, false);
                });
            });
        }
    }

    public static void resetThemeIcon(Context context, String packName, int posInList) {
        // Puts back the app's own icon on its dominant-colour background, with no blur, character,
        // corners or overlay.
        Log.d("DEBUGMEEEEEEEE", ":AddThemeIcon:" + packName);
        StaticStuff.toggleVisibility(loadingblockactionsWearRef, true);
        if (executor != null) {
            executor.execute(() -> {
                Drawable drawable = DrawableUtils.resizeToFitMaxRes(context, getIconByPkg(context, packName));
                drawable = DrawableUtils.resizeToFitMaxRes(context, paletteManager(drawable));
                ThemedIcon themedIcon = new ThemedIcon(packName, DrawableUtils.drawableToBitmap(drawable));
                iconPack.setThemedIcon(posInList, themedIcon);
                // The adapter and overlay are touched on the main thread, as this task runs on the
                // pool.
                context.getMainExecutor().execute(() -> adapter.notifyItemChanged(posInList));
                context.getMainExecutor().execute(() -> StaticStuff.toggleVisibility(loadingblockactionsWearRef, false));
            });
        }
    }

    /**
     * Fills behind the icon with its dominant colour, or white when the palette finds no dominant
     * colour, so transparent parts of the icon take a colour from it.
     */
    private static Drawable paletteManager(Drawable drawable) {
        Log.d("DEBUGMEEEEEEEE", ":generatePaletteFromBitmap");
        int defaultColor = Color.WHITE;
        Bitmap resizedBitmap = DrawableUtils.drawableToBitmap(drawable);
        Palette palette = Palette.from(resizedBitmap).generate();
        int bgColor = palette.getDominantColor(defaultColor);
        Drawable appDrawable = DrawableUtils.addBackgroundColor(drawable, bgColor);
        return appDrawable;
    }

    /**
     * A radius under 1 skips blurring and calls back on the main thread. From 1 to 25 it blurs at
     * that radius with sample factor 1.5; above 25 it uses 25 with factor 6. The icon opacity is
     * applied in every case.
     */
    private static void blurManager(Context context, Drawable drawable, BlurCallback callback) {
        int radius = iconBlurRadius;
        if (radius < 1) {
            Drawable finDrawable = DrawableUtils.applyOpacity(opacityForAppICon, drawable);
            context.getMainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onBlurredIcon(finDrawable);
                }
            });
            return;
        }
        float sampleFactor;
        if (radius > 25) {
            sampleFactor = 6.0f;// extreme scaling
            radius = 25; // limit radius to maximum
        } else {
            sampleFactor = 1.5f; // normal scaling for regular cases
        }

        // A null executor means no callback, so a build chain stops at this point.
        if (executor != null) {
            int finalRadius = radius;
            float finalSampleFactor = sampleFactor;
            executor.execute(() -> HokoBlur.with(context)
                    .scheme(HokoBlur.SCHEME_NATIVE)
                    .mode(HokoBlur.MODE_STACK)
                    .radius(finalRadius)
                    .sampleFactor(finalSampleFactor)
                    .forceCopy(false)
                    .processor()
                    .asyncBlur(DrawableUtils.drawableToBitmap(drawable), new AsyncBlurTask.Callback() {
                        @Override
                        public void onBlurSuccess(Bitmap output) {
                            Log.d("DEBUGMEEEEEEEE", ":onBlurSuccess/Icon");
                            Drawable blurredDrawable = DrawableUtils.bitmapToDrawable(context, output);
                            Drawable finDrawable = DrawableUtils.applyOpacity(opacityForAppICon, blurredDrawable);
                            callback.onBlurredIcon(finDrawable);
                        }

                        @Override
                        public void onBlurFailed(Throwable error) {
                            Drawable finDrawable = DrawableUtils.applyOpacity(opacityForAppICon, drawable);
                            callback.onBlurredIcon(finDrawable);
                        }
                    })
            );
        }
    }

    private static Bitmap chaIconManager(Context context, Drawable drawable, String packName, boolean putInPack) {
        // A preset override for the package supplies the character when it has one; otherwise
        // getIconChStyle picks it. The character is faded by its opacity and combined over the
        // icon.
        int index = ZipFileExtractor.getPkgIndexInDrawOverList(drawOvers, packName);
        Drawable chDrawable;
        if (index == -1) {
            chDrawable = getIconChStyle(context, packName, putInPack);
        } else {
            chDrawable = drawOvers.get(index).getAppChar();
            if (chDrawable == null)
                chDrawable = getIconChStyle(context, packName, putInPack);
        }
        chDrawable = DrawableUtils.applyOpacity(opacityForCharecter, chDrawable);
        drawable = DrawableUtils.resizeToFitMaxRes(context, drawable);
        chDrawable = DrawableUtils.combineDrawables(context, drawable, chDrawable);
        Bitmap bitmap = DrawableUtils.drawableToBitmap(chDrawable);
        bitmap = BitmapUtils.resizeToFitMaxRes(bitmap);
        return bitmap;
    }

    private static Bitmap chaIconManagerDRAWCUSTOM(Context context, Drawable drawable, String packName, boolean putInPack, Draw draw) {
        // Same as chaIconManager, with the character given by the caller instead of chosen.
        Drawable chDrawable;
        if (draw.getDrawable() == null)
            chDrawable = getIconChStyle(context, packName, putInPack);
        else
            chDrawable = draw.getDrawable();
        chDrawable = DrawableUtils.applyOpacity(opacityForCharecter, chDrawable);
        drawable = DrawableUtils.resizeToFitMaxRes(context, drawable);
        chDrawable = DrawableUtils.combineDrawables(context, drawable, chDrawable);
        Bitmap bitmap = DrawableUtils.drawableToBitmap(chDrawable);
        bitmap = BitmapUtils.resizeToFitMaxRes(bitmap);

        return bitmap;
    }

    private static Drawable cornersManager(Context context, Bitmap bitmap) {
        // Masking draws the mask at ICON_RES square and keeps the icon only where the mask has
        // alpha. Without masking, corners are rounded by roundedsSpinner, and the unrounded bitmap
        // is kept when rounding returns null.
        if (squircle) {
            Drawable maskDrawable = iconMask == null
                    ? ResourcesCompat.getDrawable(context.getResources(), R.drawable.samsung_squircle, null)
                    : iconMask;

            maskDrawable = DrawableUtils.resizeToFitMaxRes(context, maskDrawable);
            Bitmap mask = BitmapUtils.resizeToFitMaxRes(DrawableUtils.drawableToBitmap(maskDrawable));
            maskDrawable = DrawableUtils.bitmapToDrawable(context, mask);
            maskDrawable = DrawableUtils.resizeToFitMaxRes(context, maskDrawable);
            // The mask is drawn from the top-left at ICON_RES square, so it lines up with icons of
            // that size.
            Bitmap maskBitmap = Bitmap.createBitmap(ICON_RES, ICON_RES, Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(maskBitmap);
            maskDrawable.setBounds(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight());
            maskDrawable.draw(maskCanvas);
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // DST_IN keeps the icon already drawn, scaled by the mask's alpha: opaque mask pixels
            // keep the icon, transparent ones clear it.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawBitmap(maskBitmap, 0, 0, paint);
            paint.setXfermode(null);
            bitmap = result;
        } else {
            Bitmap roundedBitmap = BitmapUtils.getRoundedBitmap(bitmap, roundedsSpinner);// round
            bitmap = roundedBitmap != null ? roundedBitmap : bitmap;
        }

        return DrawableUtils.bitmapToDrawable(context, BitmapUtils.resizeToFitMaxRes(bitmap));
    }

    private static Bitmap extraLayerManager(Context context, Drawable drawable) {
        // Without an overlay the drawable is only turned into a bitmap. With one, the overlay is
        // faded by its opacity and merged by combineDrawablesMask.
        Bitmap finBitmap = DrawableUtils.drawableToBitmap(drawable);
        if (EXTRA_LAYER_DRAWABLE != null) {
            Drawable extralayer = DrawableUtils.resizeToFitMaxRes(context, EXTRA_LAYER_DRAWABLE);
            extralayer = DrawableUtils.applyOpacity(opacityForAppOverlay, extralayer);
            drawable = DrawableUtils.combineDrawablesMask(context, drawable, extralayer);
            finBitmap = DrawableUtils.drawableToBitmap(drawable);
            finBitmap = BitmapUtils.resizeToFitMaxRes(finBitmap);
        }
        return finBitmap;
    }

    private static void restoreDraws() {
        // A new list built from the backup, so later removals from draws leave the backup whole.
        Log.d("DEBUGMEEEEEEEE", ":restoreDraws");
        draws = new ArrayList<>();
        draws.addAll(drawsBackup);
    }
    // ---- RETURNED MANAGERS ----

    private static Drawable getIconByPkgorg(Context context, String packageName) {
        // Plain icon from PackageManager, or null when the package is not installed.
        Log.d("DEBUGMEEEEEEEE", ":getIconByPkg");
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (applicationInfo != null) {
            return applicationInfo.loadIcon(packageManager);
        } else {
            return null;
        }
    }

    private static Drawable getIconByPkg(Context context, String packageName) {

        // A preset override's icon comes first; otherwise getIconByPkgMain loads it. With cropping
        // off, the icon is only resized.
        int index = ZipFileExtractor.getPkgIndexInDrawOverList(drawOvers, packageName);
        Drawable returnedDrawable;

        if (index == -1) {
            returnedDrawable = getIconByPkgMain(context, packageName);
        } else {
            returnedDrawable = drawOvers.get(index).getAppIcon();
            if (returnedDrawable == null)
                returnedDrawable = getIconByPkgMain(context, packageName);
        }

        if (!cropTransBorders) {
            returnedDrawable = DrawableUtils.resizeToFitMaxRes(context, returnedDrawable);
            return returnedDrawable;
        }

        Bitmap iconBitmap = DrawableUtils.drawableToBitmap(returnedDrawable);

        List<Integer> sides = TransparentBorderDetector.detectTransparentBorderLengthsParTrans(iconBitmap);

        // Cropping needs all four sides found and non-zero: sides of 10, 10, 10, 10 crop, while 0,
        // 12, 12, 12 keeps the whole icon.
        boolean hasValidSides = sides.size() == 4;
        if (hasValidSides) {
            for (int side : sides) {
                if (side == 0) {
                    hasValidSides = false;
                    break;
                }
            }
        }

        if (hasValidSides) {
            // remove(0) four times passes the sides in the order the detector returned them.
            Bitmap croppedBitmap = BitmapUtils.cropBitmap(iconBitmap, sides.remove(0), sides.remove(0), sides.remove(0), sides.remove(0));
            if (croppedBitmap != null) {
                Drawable croppedDrawable = DrawableUtils.bitmapToDrawable(context, croppedBitmap);
                croppedDrawable = DrawableUtils.resizeToFitMaxRes(context, croppedDrawable);
                return croppedDrawable;
            }
        }
        returnedDrawable = DrawableUtils.resizeToFitMaxRes(context, returnedDrawable);
        return returnedDrawable;
    }
    // ------ ICON NEEDED MANAGERS ------

    public static Drawable getIconByPkgMain(Context context, String packageName) {
        // For adaptive icons, draws the background and then the foreground into one bitmap at the
        // intrinsic size and hands it with a padding to addNegativePaddingOld. Other icons, or
        // adaptive ones without both layers, come from getIconByPkgorg.
        int padding = 12;
        int Negpadding = 0;
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Drawable drawable = applicationInfo.loadIcon(packageManager);
        if (drawable instanceof AdaptiveIconDrawable) {
            AdaptiveIconDrawable adaptiveIcon = (AdaptiveIconDrawable) drawable;
            Drawable foreground = adaptiveIcon.getForeground();
            Drawable background = adaptiveIcon.getBackground();
            if (foreground != null && background != null) {
                int width = adaptiveIcon.getIntrinsicWidth();
                int height = adaptiveIcon.getIntrinsicHeight();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                background.setBounds(0, 0, width, height);
                background.draw(canvas);
                foreground.setBounds(0, 0, width, height);
                foreground.draw(canvas);
                drawable = DrawableUtils.bitmapToDrawable(context, bitmap);
                // Calculate padding
                while (padding * 2 >= width && width != 0) {
                    padding -= 2;// Decrease the padding by 2 pixels at a time
                }
                if (padding < 0 || width == 0) {
                    padding = Negpadding;
                }
                return DrawableUtils.addNegativePaddingOld(drawable, padding);
            } else {
                return getIconByPkgorg(context, packageName);
            }
        } else {
            return getIconByPkgorg(context, packageName);
        }
    }


    // ---- VIEWER HELPERS ----

    private ImageAdapter imageAdapter;

    /**
     * Last drawable made by viewBitmap or ApplyWall.
     */
    Drawable viewWall;

    public boolean applyedWall = false;

    /**
     * Set after a pack is saved; makes the next actionBuildStart re-extract the asset and refill
     * the app list.
     */
    private boolean needreload = false;

    /**
     * Previous background, the first layer of the next cross-fade.
     */
    private Drawable oldWall = null;

    private Drawable oldIco = null;

    /**
     * Exit guard: the first key press sets it and it clears after 3 seconds; a second press within
     * that time moves the task to the back.
     */
    private boolean close = false;

    /**
     * Images decoded by the gallery task; cleared on the main thread once they are in the pool, or
     * after a failure.
     */
    private final List<Drawable> drawableList = new ArrayList<>();

    private void viewBitmap(Bitmap bitmap, Bitmap bitmapwall) {
        Log.d("DEBUGMEEEEEEEE", ":viewBitmap");
        // Shows an icon with a tick and a pulse, then applies its background. A missing view or
        // null icon skips both.
        if (img == null || bitmap == null) return;

        new Handler(Looper.getMainLooper()).post(() -> {
            getMainExecutor().execute(() -> {
                if (oldIco == null)
                    oldIco = ResourcesCompat.getDrawable(getApplicationContext().getResources(), R.drawable.tran, null);

                runOnUiThread(() -> {
                    viewWall = new BitmapDrawable(getResources(), bitmap);
                    img.setImageDrawable(viewWall);
                    img.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                    pulseAnimation(img, 300);
                    oldIco = viewWall;
                });
            });
            // The background runs its own asynchronous blur, so it may arrive after the icon.
            ApplyWall(bitmapwall, new Handler(Looper.getMainLooper()));
        });
    }

    private void pulseAnimation(ImageView imageView, int duration) {
        // Scales up to 112.5% and back within the given duration, on both axes together.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1.0f, 1.125f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1.0f, 1.125f, 1.0f);

        scaleX.setDuration(duration);
        scaleY.setDuration(duration);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    // ---- CHARECTER MANAGEMENT  ----

    private static void loadDrawsFromAssets(Context context) {
        // Rebuilds the pool from each .png at the asset root, marked as from assets with its file
        // name as source, and starts a new srcsRemoved list, undoing deletions.
        Log.d("DEBUGMEEEEEEEE", ":loadDrawsFromAssets");
        AssetManager assetManager = context.getAssets();
        // Get a list of all asset files in the Assets folder
        List<String> assetFileNames = new ArrayList<>();
        try {
            // Only the root level is listed. An IOException leaves the list empty, so the pool
            // then holds only the "add" tile.
            String[] fileList = assetManager.list("");
            for (String fileName : fileList) {
                if (fileName.endsWith(".png")) {
                    assetFileNames.add(fileName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Rebuilding the list always ends with the "add" placeholder as the last entry. Other code
        // depends on that. It is built apart and then replaces draws whole, so the grid, which
        // may lay out meanwhile, never reads a list that is being filled.
        List<Draw> loaded = new ArrayList<>();
        srcsRemoved = new ArrayList<>();
        if (!assetFileNames.isEmpty()) {
            while (!assetFileNames.isEmpty()) {
                String fileName = assetFileNames.remove(0);
                Drawable drawable = loadDrawableFromAssets(context, fileName);
                Draw draw = new Draw(drawable, fileName, true);
                loaded.add(draw);
            }
        } // ADD ONE
        Drawable tempDra = ResourcesCompat.getDrawable(
                context.getResources(),
                R.drawable.add_fill1_wght500_grad0_opsz48,
                null
        );
        loaded.add(new Draw(tempDra, null, false));
        draws = loaded;
    }

    private static Drawable loadDrawableFromAssets(Context context, String fileName) {
        // Null when the asset cannot be opened; createFromStream can also give null for unreadable
        // images, and getIconChStyle then keeps picking until it gets one.
        Log.d("DEBUGMEEEEEEEE", ":loadDrawableFromAssets");
        AssetManager assetManager = context.getAssets();
        try (InputStream inputStream = assetManager.open(fileName)) {
            return Drawable.createFromStream(inputStream, null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Drawable getIconChStyle(Context context, String pkgName, boolean putInPack) {
        // Fixed mappings from package names to asset file names. Without a mapping, with random
        // mode on, or with the mapped file deleted, a random pool character is used. In a build,
        // used characters leave the pool, and a pool down to the "add" tile is restored first.
        Log.d("DEBUGMEEEEEEEE", ":getIconChStyle");
        String src = "";
        Drawable OBJ = null;
        boolean fin = false;
        if (pkgName.equals("com.yetanotherape.pealim_")) {
            src = "1691633847175.png";
            fin = true;
        }
        if (pkgName.equals("us.zoom.videomeetings")) {
            src = "1685290039284.png";
            fin = true;
        }
        if (pkgName.equals("org.koitharu.kotatsu")) {
            fin = true;
            src = "1691633874678.png";
        }
        if (pkgName.equals("com.kodjodevf.mangayomi")) {
            fin = true;
            src = "1705358506479.png";
        }
        if (pkgName.equals("com.palcolors.xtreme")) {
            fin = true;
            src = "1691634049143.png";
        }
        if (pkgName.equals("com.einnovation.temu")) {
            fin = true;
            src = "1705358679457.png";
        }
        if (pkgName.equals("ai.character.app")) {
            fin = true;
            src = "1705358411983.png";
        }
        if (pkgName.equals("com.quinn.android")) {
            fin = true;
            src = "1705358458871.png";
        }
        if (pkgName.equals("com.ideomobile.maccabi")) {
            fin = true;
            src = "1705358363117.png";
        }
        if (pkgName.equals("com.onoapps.cal4u")) {
            fin = true;
            src = "1705358546047.png";
        }
        if (pkgName.equals("net.myanimelist.app")) {
            fin = true;
            src = "1705358641714.png";
        }
        if (pkgName.equals("com.renlalio.theme.icon.dyn.anime")) {
            fin = true;
            src = "1705358679457.png";
        }
        if (pkgName.equals("org.chromium.webapk.aaec593a984f1313d_v2")) {
            fin = true;
            src = "1685292458227.png";
        }
        if (pkgName.equals("com.dv.adm")) {
            fin = true;
            src = "1685292420337.png";
        }
        if (pkgName.equals("com.animeify.tv")) {
            fin = true;
            src = "1685292375367.png";
        }
        if (pkgName.equals("com.anslayer")) {
            fin = true;
            src = "1685292326739.png";
        }
        if (pkgName.equals("com.samsung.android.arzone")) {
            fin = true;
            src = "1685292289562.png";
        }
        if (pkgName.equals("com.handycloset.android.eraser")) {
            fin = true;
            src = "1685292495692.png";
        }
        if (pkgName.equals("com.samsung.android.visionintelligence")) {
            fin = true;
            src = "1685292066345.png";
        }
        if (pkgName.equals("com.samsung.android.bixby.agent")) {
            fin = true;
            src = "1685292105112.png";
        }
        if (pkgName.equals("org.chromium.webapk.acc3d5d5753c461f5_v2")) {
            fin = true;
            src = "1685291908467.png";
        }
        if (pkgName.equals("com.sec.android.app.popupcalculator")) {
            fin = true;
            src = "1685291891430.png";
        }
        if (pkgName.equals("com.samsung.android.calendar")) {
            fin = true;
            src = "1685291853347.png";
        }
        if (pkgName.equals("com.sec.android.app.camera")) {
            fin = true;
            src = "1685291800457.png";
        }
        if (pkgName.equals("com.android.chrome")) {
            fin = true;
            src = "1685291729591.png";
        }
        if (pkgName.equals("com.sec.android.app.clockpackage")) {
            fin = true;
            src = "1685291657175.png";
        }
        if (pkgName.equals("com.samsung.android.app.contacts")) {
            fin = true;
            src = "1685291568954.png";
        }
        if (pkgName.equals("com.crunchyroll.crunchyroid")) {
            fin = true;
            src = "1685286983938.png";
        }
        if (pkgName.equals("com.crunchyroll.crnews")) {
            fin = true;
            src = "1685291529334.png";
        }
        if (pkgName.equals("com.discord")) {
            fin = true;
            src = "1685291412896.png";
        }
        if (pkgName.equals("com.google.android.apps.docs")) {
            fin = true;
            src = "1685291298547.png";
        }
        if (pkgName.equals("com.duolingo")) {
            fin = true;
            src = "1685291199696.png";
        }
        if (pkgName.equals("com.samsung.android.app.galaxyraw")) {
            fin = true;
            src = "1685291165043.png";
        }
        if (pkgName.equals("com.facebook.katana")) {
            fin = true;
            src = "1685291139832.png";
        }
        if (pkgName.equals("yuh.yuh.finelock")) {
            fin = true;
            src = "1685290866284.png";
        }
        if (pkgName.equals("com.sec.android.app.samsungapps")) {
            fin = true;
            src = "1685290831484.png";
        }
        if (pkgName.equals("com.samsung.android.app.watchmanager")) {
            fin = true;
            src = "1685290733838.png";
        }
        if (pkgName.equals("com.sec.android.gallery3d")) {
            fin = true;
            src = "1685290651039.png";
        }
        if (pkgName.equals("com.google.android.gm")) {
            fin = true;
            src = "1685290586227.png";
        }
        if (pkgName.equals("com.google.android.googlequicksearchbox")) {
            fin = true;
            src = "1685290451372.png";
        }
        if (pkgName.equals("com.android.vending")) {
            fin = true;
            src = "1685289006232.png";
        }
        if (pkgName.equals("com.google.android.apps.walletnfcrel")) {
            fin = true;
            src = "1685287387508.png";
        }
        if (pkgName.equals("com.google.android.apps.chromecast.app")) {
            fin = true;
            src = "1685290075355.png";
        }
        if (pkgName.equals("com.haat.client")) {
            fin = true;
            src = "1685290182745.png";
        }
        if (pkgName.equals("org.chromium.webapk.af7289468bd5ba134_v2")) {
            fin = true;
            src = "1685290039284.png";
        }
        if (pkgName.equals("com.instagram.android")) {
            fin = true;
            src = "1685290017928.png";
        }
        if (pkgName.equals("com.kunaiu.android")) {
            src = "1685289983298.png";
            fin = true;
        }
        if (pkgName.equals("com.lezhin.comics")) {
            src = "1685289927005.png";
            fin = true;
        }
        if (pkgName.equals("com.lezhin.comics.plus")) {
            src = "1685289897668.png";
            fin = true;
        }
        if (pkgName.equals("jp.naver.line.android")) {
            src = "1685289857440.png";
            fin = true;
        }
        if (pkgName.equals("com.crunchyroll.crmanga")) {
            src = "1685289809687.png";
            fin = true;
        }
        if (pkgName.equals("com.google.android.apps.tachyon")) {
            src = "1685289719939.png";
            fin = true;
        }
        if (pkgName.equals("com.samsung.android.messaging")) {
            src = "1685289671668.png";
            fin = true;
        }
        if (pkgName.equals("net.nurik.roman.muzei")) {
            src = "1685289584284.png";
            fin = true;
        }
        if (pkgName.equals("com.sec.android.app.myfiles")) {
            src = "1685290996631.png";
            fin = true;
        }
        if (pkgName.equals("com.netflix.mediaclient")) {
            src = "1685289496029.png";
            fin = true;
        }
        if (pkgName.equals("com.samsung.android.pentastic")) {
            src = "1685289433540.png";
            fin = true;
        }
        if (pkgName.equals("com.samsung.android.dialer")) {
            src = "1685289405429.png";
            fin = true;
        }
        if (pkgName.equals("com.handycloset.android.photolayers")) {
            src = "1685289359591.png";
            fin = true;
        }
        if (pkgName.equals("com.google.android.apps.photos")) {
            src = "1685290306304.png";
            fin = true;
        }
        if (pkgName.equals("com.adobe.psmobile")) {
            src = "1685289261499.png";
            fin = true;
        }
        if (pkgName.equals("com.picsart.studio")) {
            src = "1685289173912.png";
            fin = true;
        }
        if (pkgName.equals("com.pinterest")) {
            src = "1685289134489.png";
            fin = true;
        }
        if (pkgName.equals("jp.co.pointblur.android.app.quick")) {
            src = "1685288974358.png";
            fin = true;
        }
        if (pkgName.equals("com.samsung.android.privateshare")) {
            src = "1685288912641.png";
            fin = true;
        }
        if (pkgName.equals("com.scee.psxandroid")) {
            src = "1685288859567.png";
            fin = true;
        }
        if (pkgName.equals("com.reddit.frontpage")) {
            src = "1685288812522.png";
            fin = true;
        }
        if (pkgName.equals("com.bigwinepot.nwdn.international")) {
            src = "1685288761092.png";
            fin = true;
        }
        if (pkgName.equals("com.samsung.android.app.notes")) {
            src = "1685288710721.png";
            fin = true;
        }
        if (pkgName.equals("com.samsung.android.samsungpass")) {
            src = "1685288678639.png";
            fin = true;
        }
        if (pkgName.equals("com.android.settings")) {
            src = "1685288580459.png";
            fin = true;
        }
        if (pkgName.equals("com.miraisoft.shiori")) {
            src = "1685288516506.png";
            fin = true;
        }
        if (pkgName.equals("org.thoughtcrime.securesms")) {
            src = "1685288438058.png";
            fin = true;
        }
        if (pkgName.equals("com.snapchat.android")) {
            src = "1685288282654.png";
            fin = true;
        }
        if (pkgName.equals("com.spotify.music")) {
            src = "1685288237480.png";
            fin = true;
        }
        if (pkgName.equals("eu.kanade.tachiyomi")) {
            src = "1685288170961.png";
            fin = true;
        }
        if (pkgName.equals("com.contentsfirst.tappytoon")) {
            src = "1685288110079.png";
            fin = true;
        }
        if (pkgName.equals("org.telegram.messenger")) {
            src = "1685288048723.png";
            fin = true;
        }
        if (pkgName.equals("com.zhiliaoapp.musically")) {
            src = "1685287958145.png";
            fin = true;
        }
        if (pkgName.equals("com.google.android.apps.translate")) {
            src = "1685290230503.png";
            fin = true;
        }
        if (pkgName.equals("com.tumblr")) {
            src = "1685287865364.png";
            fin = true;
        }
        if (pkgName.equals("tv.twitch.android.app")) {
            src = "1685287803750.png";
            fin = true;
        }
        if (pkgName.equals("com.twitter.android")) {
            src = "1685287708845.png";
            fin = true;
        }
        if (pkgName.equals("com.video.download.ggfasqq")) {
            src = "1685287650557.png";
            fin = true;
        }
        if (pkgName.equals("mp3videoconverter.videotomp3.videotomp3converter")) {
            src = "1685287555277.png";
            fin = true;
        }
        if (pkgName.equals("video.tophotoconverter")) {
            src = "1685287516607.png";
            fin = true;
        }
        if (pkgName.equals("com.sec.android.app.voicenote")) {
            src = "1685287424079.png";
            fin = true;
        }
        if (pkgName.equals("com.naver.linewebtoon")) {
            src = "1685287326899.png";
            fin = true;
        }
        if (pkgName.equals("com.whatsapp")) {
            src = "1685287260371.png";
            fin = true;
        }
        if (pkgName.equals("com.google.android.youtube")) {
            src = "1685287214136.png";
            fin = true;
        }
        if (pkgName.equals("com.google.android.apps.youtube.music")) {
            src = "1685287127472.png";
            fin = true;
        }
        if (pkgName.equals("com.ideomobile.mercantile")) {
            src = "1685292197632.png";
            fin = true;
        }
        if (pkgName.equals("com.renlalio.sreader")) {
            src = "1685289528105.png";
            fin = true;
        }
        if (pkgName.equals("com.samsung.knox.securefolder")) {
            src = "1685288643005.png";
            fin = true;
        }
        // This entry matches any package name containing the text, not only one exact name.
        if (pkgName.contains("com.disneyplus")) {
            src = "1685290494274.png";
            fin = true;
        }
        if (pkgName.equals("com.google.android.apps.maps")) {
            src = "1685290376009.png";
            fin = true;
        }
        if (pkgName.equals("moe.shizuku.privileged.api")) {
            src = "1685288469204.png";
            fin = true;
        }
        if (pkgName.equals("com.google.android.apps.subscriptions.red")) {
            src = "1685288788097.png";
            fin = true;
        }
        if (pkgName.equals("com.google.android.apps.playconsole")) {
            src = "1685291474306.png";
            fin = true;
        }
        if (pkgName.equals("com.google.android.apps.docs.editors.docs")) {
            src = "1685291374802.png";
            fin = true;
        }
        if (pkgName.equals("com.renlalio.narrator.ao3")) {
            src = "1685288389972.png";
            fin = true;
        }
        if (pkgName.equals("com.israelpost.israelpost")) {
            src = "1685291050080.png";
            fin = true;
        }
        if (pkgName.equals("com.paypal.android.p2pmobile")) {
            src = "1685289756156.png";
            fin = true;
        }
        if (pkgName.equals("com.samsung.android.app.routines")) {
            src = "1685289053478.png";
            fin = true;
        }
        if (pkgName.equals("com.zhenxiang.superimage")) {
            src = "1685291970292.png";
            fin = true;
        }
        // Random path. A deleted mapping counts whether its name was stored with or without a
        // leading slash.
        if (srcsRemoved.contains(src) || srcsRemoved.contains("/" + src) || randomizeCH || !fin) {
            if (draws.size() > 1) {
                OBJ = getrandomDraw(putInPack).getDrawable();
            } else {
                if (putInPack) {
                    restoreDraws();
                }
                OBJ = getrandomDraw(putInPack).getDrawable();
            }
        } else {
            // Mapped path: takes the pool entry whose source contains the file name. If none is
            // there, because a build already used it, the asset is loaded again directly.
            if (draws.size() > 1) {
                Draw draw = getDrawBySrc(src, putInPack);
                if (draw != null)
                    OBJ = draw.getDrawable();
                else
                    OBJ = loadDrawableFromAssets(context, src);
            } else {
                if (putInPack) {
                    restoreDraws();
                }
                Draw draw = getDrawBySrc(src, putInPack);
                if (draw != null)
                    OBJ = draw.getDrawable();
                else
                    OBJ = loadDrawableFromAssets(context, src);
            }
        }
        // Falls back to random picks until one has a drawable; with nothing to pick, getrandomDraw
        // returns trans.
        while (OBJ == null) {
            Log.d("DEBUGMEEEEEEEE", ":while");
            if (draws.size() > 1) {
                OBJ = getrandomDraw(putInPack).getDrawable();
            } else {
                if (putInPack) {
                    restoreDraws();
                }
                OBJ = getrandomDraw(putInPack).getDrawable();
            }
        }
        return OBJ;
    }

    private static Draw getrandomDraw(boolean putInPack) {
        // Picks from 0 to size − 2, skipping the "add" tile at the end: with 5 entries one of the
        // first 4. In a build the pick is removed so it is not reused before the pool is restored.
        // With only the tile left it returns a Draw of trans.
        Log.d("DEBUGMEEEEEEEE", ":getrandomDraw");
        if (draws.isEmpty() && buildDrawsNum != 1 && putInPack)
            restoreDraws();
        Random random = new Random();
        // Pick a random index, leaving out the last entry
        if (draws.size() > 1) {
            int randomindex = random.nextInt(draws.size() - 1);
            if (putInPack)
                return draws.remove(randomindex);
            return draws.get(randomindex);
        } else return new Draw(trans, null, false);
    }

    private static Draw getDrawBySrc(String src, boolean putInPack) {
        // Matches by containment, so a source stored with a leading path still matches the bare
        // file name. Entries without a source, such as user images and the "add" tile, are
        // skipped. In a build the match is removed.
        Log.d("DEBUGMEEEEEEEE", ":getDrawBySrc" + draws.size());
        for (int i = 0; i < draws.size(); i++) {
            if (draws.get(i) != null && draws.get(i).getSrc() != null && draws.get(i).getSrc().contains(src)) {
                if (putInPack) return draws.remove(i);
                return draws.get(i);
            }
        }
        return null;
    }

    // ---- SETTINGS AND IMAGES MANAGEMENT    ----
    @Override
    protected void onDestroy() {
        Log.d("DEBUGMEEEEEEEE", ":onDestroy");
        // The listener is a reference to this activity's method, so it is removed here to stop
        // Shizuku holding the activity.
        Shizuku.removeRequestPermissionResultListener(REQUEST_PERMISSION_RESULT_LISTENER);
        // Shuts down the shared static pool. Queued tasks still run; the null executor makes
        // the guards skip new work, until the next onCreate makes a new pool.
        executor.shutdown();
        executor = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks Shizuku on return, but only after the first-layout setup has run.
        if (onCreateDone)
            new Handler().postDelayed(this::shizukuPermManager, 640);
    }

    public void getAPKFromAPKTools(View view) {
        // Install button; it reads candybarFile, so it needs a pack saved during this activity.
        Log.d("DEBUGMEEEEEEEE", ":getAPKFromAPKTools");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                view.performHapticFeedback(android.view.HapticFeedbackConstants.GESTURE_START);
            else
                view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
            shareZipFile(candybarFile.getName());
        });
    }

    private void shareZipFile(String zipFileName) {

        // This folder name matches the cacheRenlalioIconPackRS cache directory.
        File zipFile = new File(getApplicationContext().getCacheDir(), "RenlalioIconPackRS/" + zipFileName);
        // With the APK present, an installed pack is first offered for uninstall. Otherwise it
        // installs through Shizuku when permitted, or opens a file manager so the user installs it
        // from Downloads.
        if (zipFile.exists()) {
            if (isAppIsntalled(getApplicationContext(), PACK_PKG)) {
                uninstallApp(PACK_PKG);
            } else {
                if (isShizuku)
                    installApkWithShizuku(new File(candybarFile.getAbsolutePath()));
                else
                    promptInstall(getApplicationContext());
            }
        }
    }

    /**
     * True when PackageManager knows the package; a missing one throws NameNotFoundException, read
     * as false.
     */
    static boolean isAppIsntalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void uninstallApp(String packageName) {
        // Opens the system uninstall prompt for the package; a failure to start it is only logged.
        try {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a fixed file manager package if it is installed, otherwise the system downloads list.
     */
    private void promptInstall(Context context) {
        openExplorerApp(context, "com.sec.android.app.myfiles");
    }

    public void openExplorerApp(Context context, String packageName) {
        // Launches the package's entry activity. When it is not installed or has no launch entry,
        // the system downloads list opens instead.
        if (isAppIsntalled(context, packageName)) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            } else {
                startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS"));
            }
        } else {
            startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS"));
        }
    }

    public static void saveApkToFile(File sourceApkFile, File destinationFile) {
        // Copies a file in 1 KB chunks; it serves both the APK and export zips. Errors are only
        // logged and can leave a partial or missing copy.
        try (InputStream inputStream = Files.newInputStream(sourceApkFile.toPath());
             OutputStream outputStream = Files.newOutputStream(destinationFile.toPath())) {

            byte[] buffer = new byte[1024];
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void opneSettings(View view) {
        Log.d("DEBUGMEEEEEEEE", ":opneSettings");
        // Refused while building, with a reject haptic. Otherwise the settings screen replaces the
        // main screen, and goback or the back key reverse it.
        if (isBuilding) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.img), "Unavailable while building!", Snackbar.LENGTH_SHORT);
            snackbar.show();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                view.performHapticFeedback(android.view.HapticFeedbackConstants.REJECT);
            else
                view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                view.performHapticFeedback(android.view.HapticFeedbackConstants.CONFIRM);
            else
                view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
            findViewById(R.id.topbar).setVisibility(View.GONE);
            findViewById(R.id.MainLay).setVisibility(View.GONE);
            findViewById(R.id.settingslayout).setVisibility(View.VISIBLE);
        }
    }

    public void opneImages(View view) {
        Log.d("DEBUGMEEEEEEEE", ":opneImages");
        // Opens the character grid with 4 columns. An empty pool gets the "add" tile first so the
        // grid has it to show.
        if (isBuilding) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.img), "Unavailable while building!", Snackbar.LENGTH_SHORT);
            snackbar.show();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                view.performHapticFeedback(android.view.HapticFeedbackConstants.REJECT);
            else
                view.performHapticFeedback(android.view.HapticFeedbackConstants.KEYBOARD_RELEASE);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                view.performHapticFeedback(android.view.HapticFeedbackConstants.CONFIRM);
            else
                view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
            findViewById(R.id.topbar).setVisibility(View.GONE);
            findViewById(R.id.MainLay).setVisibility(View.GONE);
            findViewById(R.id.imageslayout).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            if (draws.isEmpty()) {
                Drawable tempDra = ResourcesCompat.getDrawable(
                        getApplicationContext().getResources(),
                        R.drawable.add_fill1_wght500_grad0_opsz48,
                        null
                );
                draws.add(new Draw(tempDra, null, false));
            }
            imageAdapter = new ImageAdapter(this);
            recyclerView.setAdapter(imageAdapter);
        }
    }

    private ActivityResultLauncher<Intent> galleryLauncher;
    private ActivityResultLauncher<Intent> galleryLauncherForMask;
    private ActivityResultLauncher<Intent> galleryLauncherForExtraLayerDraw;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("DEBUGMEEEEEEEE", ":onKeyDown");
        // Back does nothing during any work. Otherwise it closes the top-most panel in turn: pack
        // contents, the main-screen exit check, settings, then the images screen's confirm box,
        // grid or import/export panel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBuilding || isBuildingSomething) return false;
            else {
                if (findViewById(R.id.packcontentabscont).getVisibility() != View.GONE) {
                    findViewById(R.id.packcontentabscont).setVisibility(View.GONE);
                    return false;
                } else if (findViewById(R.id.MainLay).getVisibility() == View.VISIBLE) {
                    // Two presses within 3 seconds move the task to the back instead of finishing
                    // it.
                    if (close) {
                        close = false;
                        moveTaskToBack(true);
                        return true;
                    } else {
                        close = true;
                        snackbarError("Once More To Exit!");
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            close = false;
                        }, 3000);
                    }
                    return false;
                }
                if (findViewById(R.id.settingslayout).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.settingslayout).setVisibility(View.GONE);
                    findViewById(R.id.topbar).setVisibility(View.VISIBLE);
                    findViewById(R.id.MainLay).setVisibility(View.VISIBLE);
                }

                if (findViewById(R.id.imageslayout).getVisibility() == View.VISIBLE) {
                    if (findViewById(R.id.comfirmdeletecont).getVisibility() == View.VISIBLE)
                        findViewById(R.id.comfirmdeletecont).setVisibility(View.GONE);
                    else if (findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.imageslayout).setVisibility(View.GONE);
                        findViewById(R.id.topbar).setVisibility(View.VISIBLE);
                        findViewById(R.id.MainLay).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.importexportcont).setVisibility(View.GONE);
                        findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                        enableIMGSettingsOption(true);
                    }
                }
            }
            return false;
        } else {
            // Any other key goes straight to the same two-press exit check.
            if (close) {
                close = false;
                moveTaskToBack(true);
                return true;
            } else {
                close = true;
                snackbarError("Once More To Exit!");
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    close = false;
                }, 3000);
            }
            return false;
        }
    }

    private void snackbarError(String string) {
        // Empty text becomes a generic message; it shows with a reject haptic.
        if (string.isEmpty()) string = "Unknown Error!";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            findViewById(R.id.mainAct).performHapticFeedback(android.view.HapticFeedbackConstants.REJECT);
        else
            findViewById(R.id.mainAct).performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
        Snackbar.make(findViewById(R.id.mainAct), string, Snackbar.LENGTH_SHORT).show();
    }

    private void handleGalleryResult(ActivityResult result) throws IOException {
        Log.d("DEBUGMEEEEEEEE", ":handleGalleryResult/void");
        // Keeps the result for the background task and blocks input until that task finishes.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            isBuildingSomething = true;
            findViewById(R.id.loadingblockactions).setVisibility(View.VISIBLE);
            datahandleGalleryResult = result.getData();
            if (executor != null) {
                executor.execute(new BackgroundTaskForhandleGalleryResult());
            }
        }
    }

    private void handleGalleryResultForMask(ActivityResult result) throws IOException {
        Log.d("DEBUGMEEEEEEEE", ":handleGalleryResult/void");
        // Same hand-off for the mask pick.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            isBuildingSomething = true;
            findViewById(R.id.loadingblockactions).setVisibility(View.VISIBLE);
            datahandleGalleryResultForMask = result.getData();
            if (executor != null) {
                executor.execute(new BackgroundTaskForhandleGalleryResultForMask());
            }
        }
    }

    private void handleGalleryResultForExtraLayerDraw(ActivityResult result) throws IOException {
        Log.d("DEBUGMEEEEEEEE", ":handleGalleryResult/void");
        // Same hand-off for the overlay image pick.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            isBuildingSomething = true;
            findViewById(R.id.loadingblockactions).setVisibility(View.VISIBLE);
            datahandleGalleryResultForExtraLayerDraw = result.getData();
            if (executor != null) {
                executor.execute(new BackgroundTaskForhandleGalleryResultForExtraLayerDraw());
            }
        }
    }

    public static void pickImagesFromGallery() {
        // Static entry for other classes: posts this activity's multi-select picker through the
        // weak reference. It needs a thread with a looper, and throws when no activity is held.
        Log.d("DEBUGMEEEEEEEE", ":pickImagesFromGallery");
        new Handler().post(Objects.requireNonNull(pickImagesFromGalleryRun()));
    }

    private static WeakReference<Runnable> pickImagesFromGalleryWRef;

    /**
     * Multi-select image picker for new characters; results go to handleGalleryResult.
     */
    Runnable pickImagesFromGallery = () -> {
        Log.d("DEBUGMEEEEEEEE", ":Runnable/pickImagesFromGallery");
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        galleryLauncher.launch(intent);
    };
    /**
     * Single-image picker for the mask.
     */
    Runnable pickImagesFromGalleryForMask = () -> {
        Log.d("DEBUGMEEEEEEEE", ":Runnable/pickImagesFromGallery");
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        galleryLauncherForMask.launch(intent);
    };
    /**
     * Single-image picker for the overlay layer.
     */
    Runnable pickImagesFromGalleryForExtraLayerDraw = () -> {
        Log.d("DEBUGMEEEEEEEE", ":Runnable/pickImagesFromGallery");
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        galleryLauncherForExtraLayerDraw.launch(intent);
    };

    public void deleteAllPics(View view) {
        // Hides the confirm box and clears the pool in the background, remembering deleted asset
        // names.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            view.performHapticFeedback(android.view.HapticFeedbackConstants.CONFIRM);
        else
            view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
        findViewById(R.id.comfirmdeletecont).setVisibility(View.GONE);
        isBuildingSomething = true;
        findViewById(R.id.loadingblockactions).setVisibility(View.VISIBLE);
        if (executor != null) {
            executor.execute(new BackgroundTaskFordeleteAllPics());
        }
    }

    public void goback(View view) {
        // Top-bar back for the settings and images screens. A null view skips haptics, which lets
        // the import task call it to leave the panel.
        if (findViewById(R.id.MainLay).getVisibility() != View.VISIBLE) {
            if (view != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                    view.performHapticFeedback(android.view.HapticFeedbackConstants.GESTURE_START);
                else
                    view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
            }
            if (findViewById(R.id.settingslayout).getVisibility() == View.VISIBLE) {
                findViewById(R.id.settingslayout).setVisibility(View.GONE);
                findViewById(R.id.topbar).setVisibility(View.VISIBLE);
                findViewById(R.id.MainLay).setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.imageslayout).getVisibility() == View.VISIBLE) {
                if (findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.imageslayout).setVisibility(View.GONE);
                    findViewById(R.id.topbar).setVisibility(View.VISIBLE);
                    findViewById(R.id.MainLay).setVisibility(View.VISIBLE);
                } else {
                    enableIMGSettingsOption(true);
                    findViewById(R.id.importexportcont).setVisibility(View.GONE);
                    findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public static Runnable pickImagesFromGalleryRun() {
        Log.d("DEBUGMEEEEEEEE", ":pickImagesFromGalleryRun");
        // Null when no activity has set the reference or the activity has been collected.
        return pickImagesFromGalleryWRef != null ? pickImagesFromGalleryWRef.get() : null;
    }

    public void resetIMGS(View view) {
        // Reloads all asset characters in the background, undoing deletions and dropping
        // user-added images.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            view.performHapticFeedback(android.view.HapticFeedbackConstants.CONFIRM);
        else
            view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
        isBuildingSomething = true;
        findViewById(R.id.loadingblockactions).setVisibility(View.VISIBLE);
        if (executor != null) {
            executor.execute(new BackgroundTaskForresetIMGS());
        }
    }

    public void exportorimportzip(View view) {
        // Toggles between the character grid and the import/export panel. The grid is made
        // invisible rather than gone, so its space stays reserved.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            view.performHapticFeedback(android.view.HapticFeedbackConstants.CONFIRM);
        else
            view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
        if (findViewById(R.id.recyclerView).getVisibility() != View.VISIBLE) {
            enableIMGSettingsOption(true);
            findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
            findViewById(R.id.importexportcont).setVisibility(View.GONE);
        } else {
            enableIMGSettingsOption(false);
            findViewById(R.id.recyclerView).setVisibility(View.INVISIBLE);
            findViewById(R.id.importexportcont).setVisibility(View.VISIBLE);
        }
    }

    public void ExportIconDraws(View view) {
        // Blocks input and writes the pool to a zip in the background.
        isBuildingSomething = true;
        findViewById(R.id.loadingblockactions).setVisibility(View.VISIBLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            mainAct.performHapticFeedback(android.view.HapticFeedbackConstants.CONFIRM);
        else mainAct.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
        if (executor != null) {
            executor.execute(new BackgroundTaskForExport());
        }
    }

    public void ImportIconDraws(View view) {
        // Opens the zip picker; the import starts in onActivityResult.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            view.performHapticFeedback(android.view.HapticFeedbackConstants.CONFIRM);
        else
            view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
        openFilePicker();
    }

    // Method to open the file picker
    private void openFilePicker() {
        // Uses the older startActivityForResult path, answered in onActivityResult by request
        // code. A device without a picker only logs.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/zip");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, "Select a Zip file"), PICK_FILE_REQUEST_CODE);
        } catch (ActivityNotFoundException ex) {
            Log.e("FilePickerActivity", "No activity found to handle file picker intent.");
        }
    }

    // Handle the result of the file picker
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the zip picker's code is handled; the registered launchers receive their own
        // results.
        if (requestCode == PICK_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            isBuildingSomething = true;
            findViewById(R.id.loadingblockactions).setVisibility(View.VISIBLE);
            // Get the URI of the selected zip file
            ImportURI = data.getData();
            if (executor != null) {
                executor.execute(new BackgroundTaskForImport());
            }
        }
    }

    /**
     * Last picked zip, read by BackgroundTaskForImport.
     */
    private Uri ImportURI;

    private class BackgroundTaskForImport implements Runnable {
        @Override
        public void run() {
            // Copies the zip into the cache first; a failed copy only removes the overlay.
            File zipFile = FileCopy.copyFileFromUriToCache(getApplicationContext(), ImportURI, cacheRenlalioIconPack);
            if (zipFile == null) {
                MainHandler.post(() -> {
                    isBuildingSomething = false;
                    findViewById(R.id.loadingblockactions).setVisibility(View.GONE);
                });
                return;
            }
            // The file is treated as a preset only when the picked path contains
            // ".renlalio.preset.zip". Any other zip is read as a character list.
            if (Objects.requireNonNull(ImportURI.getPath()).contains(".renlalio.preset.zip")) {
                List<DrawOver> drawers = ZipFileExtractor.ZipFileDrawOversExtractor(zipFile);
                drawOvers.addAll(drawers);
                MainHandler.post(() -> {
                    imageAdapter.refresh();
                    goback(null);
                    isBuildingSomething = false;
                    findViewById(R.id.loadingblockactions).setVisibility(View.GONE);
                    Snackbar snackbar = Snackbar.make(mainAct, "Preset Import Successful!\nRestart app to remove it!", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("Dismiss", (dismissview) -> {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                            dismissview.performHapticFeedback(android.view.HapticFeedbackConstants.CONFIRM);
                        else
                            dismissview.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
                        snackbar.dismiss();
                    });
                    snackbar.show();
                });
            } else {
                List<Draw> Drawers = ZipFileExtractor.ZipFileDrawsExtractor(zipFile);
                // The "add" tile is taken off the end, the new characters appended, and the tile
                // put back last; if the pool was empty a new tile is made.
                Draw draw = draws.isEmpty() ? new Draw(ResourcesCompat.getDrawable(getApplicationContext().getResources(), R.drawable.add_fill1_wght500_grad0_opsz48, null), null, false) : draws.remove(draws.size() - 1);
                while (!Drawers.isEmpty()) draws.add(Drawers.remove(0));
                draws.add(draw);
                MainHandler.post(() -> {
                    imageAdapter.refresh();
                    goback(null);
                    isBuildingSomething = false;
                    findViewById(R.id.loadingblockactions).setVisibility(View.GONE);
                    Snackbar snackbar = Snackbar.make(mainAct, "Characters Import Successful!", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("Dismiss", (dismissview) -> {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                            dismissview.performHapticFeedback(android.view.HapticFeedbackConstants.CONFIRM);
                        else
                            dismissview.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
                        snackbar.dismiss();
                    });
                    snackbar.show();
                });
            }
        }
    }

    private class BackgroundTaskForExport implements Runnable {
        @Override
        public void run() {
            List<Drawable> drawableList = new ArrayList<>();
            // size − 1 leaves out the "add" tile, so a pool holding only it exports nothing.
            for (int i = 0; i < draws.size() - 1; i++) {
                drawableList.add(draws.get(i).getDrawable());
            }
            if (!drawableList.isEmpty()) {
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String formattedDate = sdf.format(date);
                // The name holds the icon size, the time and the count. At 512 px with 3
                // characters, it reads "RenlalioChars-512px-D…-CN3.zip".
                File exportFile = new File(cacheRenlalioIconPack, "RenlalioChars-" + ICON_RES + "px-" + "D" + formattedDate + "-CN" + drawableList.size() + ".zip");
                DrawableZipSaver.saveDrawablesAsZip(drawableList, exportFile);

                File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File renlalioFolder = new File(downloadsFolder, "Aoi'S Dyn-Icons");
                if (!renlalioFolder.exists()) {
                    renlalioFolder.mkdirs();
                }

                File apkFileInRenlalioFolder = new File(renlalioFolder, exportFile.getName());
                saveApkToFile(exportFile, apkFileInRenlalioFolder);

                MainHandler.post(() -> {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                        mainAct.performHapticFeedback(android.view.HapticFeedbackConstants.GESTURE_END);
                    else
                        mainAct.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
                    Snackbar snackbar = Snackbar.make(mainAct, "Export successful! (Saved in Downloads)", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("Open", (dismissview) -> {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                            dismissview.performHapticFeedback(android.view.HapticFeedbackConstants.CONFIRM);
                        else
                            dismissview.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
                        openExplorerApp(getApplicationContext(), "com.sec.android.app.myfiles");
                        snackbar.dismiss();
                    });
                    snackbar.show();
                });
            } else {
                MainHandler.post(() -> {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                        mainAct.performHapticFeedback(android.view.HapticFeedbackConstants.REJECT);
                    else
                        mainAct.performHapticFeedback(android.view.HapticFeedbackConstants.KEYBOARD_RELEASE);
                    Snackbar snackbar = Snackbar.make(mainAct, "No Characters to Export!", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("Dismiss", (dismissview) -> {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                            dismissview.performHapticFeedback(android.view.HapticFeedbackConstants.CONFIRM);
                        else
                            dismissview.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
                        snackbar.dismiss();
                    });
                    snackbar.show();
                });
            }
            // The overlay is removed on both paths.
            MainHandler.post(() -> {
                isBuildingSomething = false;
                findViewById(R.id.loadingblockactions).setVisibility(View.GONE);
            });
        }
    }

    private class BackgroundTaskForhandleGalleryResult implements Runnable {
        @Override
        public void run() {
            try {
                // Several picked images arrive in ClipData, a single one in getData. Each is
                // decoded and scaled.
                if (datahandleGalleryResult.getClipData() != null) {
                    int itemCount = datahandleGalleryResult.getClipData().getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        Uri imageUri = datahandleGalleryResult.getClipData().getItemAt(i).getUri();
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), imageUri);
                        bitmap = BitmapUtils.resizeToFitMaxRes(bitmap);
                        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                        drawableList.add(drawable);
                    }
                } else if (datahandleGalleryResult.getData() != null) {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), datahandleGalleryResult.getData());
                    bitmap = BitmapUtils.resizeToFitMaxRes(bitmap);
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    drawableList.add(drawable);
                }
                Drawable tempDra = ResourcesCompat.getDrawable(
                        getApplicationContext().getResources(),
                        R.drawable.add_fill1_wght500_grad0_opsz48,
                        null
                );
                Draw placeholder = new Draw(tempDra, null, false);

                // The "add" tile is taken off here and a new one is added on the main thread after
                // the images, keeping it last.
                if (draws.size() > 0)
                    draws.remove(draws.size() - 1);

                for (int i1 = 0; i1 < drawableList.size(); i1++) {
                    Draw draw = new Draw(drawableList.get(i1), null, false);
                    if (draw.getDrawable() != null)
                        draws.add(draw);
                }

                MainHandler.post(() -> {
                    drawableList.clear();
                    draws.add(placeholder);
                    imageAdapter.refresh();
                    isBuildingSomething = false;
                    findViewById(R.id.loadingblockactions).setVisibility(View.GONE);
                });
            } catch (IOException e) {
                MainHandler.post(() -> {
                    drawableList.clear();
                    Toast.makeText(getApplicationContext(), "Failed to process Images!", Toast.LENGTH_LONG).show();
                    isBuildingSomething = false;
                    findViewById(R.id.loadingblockactions).setVisibility(View.GONE);
                });
            }
        }
    }

    private class BackgroundTaskFordeleteAllPics implements Runnable {
        @Override
        public void run() {
            srcsRemoved.clear();
            // Only asset-backed sources are remembered, so the fixed mappings skip them.
            for (int i = 0; i < draws.size(); i++) {
                if (draws.get(i).isFromAssets()) {
                    srcsRemoved.add(draws.get(i).getSrc());
                }
            }
            Drawable tempDra = ResourcesCompat.getDrawable(
                    getApplicationContext().getResources(),
                    R.drawable.add_fill1_wght500_grad0_opsz48,
                    null
            );
            // The list changes on the main thread, where the grid reads it.
            MainHandler.post(() -> {
                // Leaves only a fresh "add" tile.
                draws.clear();
                draws.add(new Draw(tempDra, null, false));
                imageAdapter.refresh();
                isBuildingSomething = false;
                findViewById(R.id.loadingblockactions).setVisibility(View.GONE);
            });
        }
    }

    private class BackgroundTaskForresetIMGS implements Runnable {
        @Override
        public void run() {
            srcsRemoved.clear();
            // loadDrawsFromAssets replaces the pool whole and starts a new srcsRemoved list.
            loadDrawsFromAssets(getApplicationContext());
            MainHandler.post(() -> {
                imageAdapter.refresh();
                isBuildingSomething = false;
                findViewById(R.id.loadingblockactions).setVisibility(View.GONE);
            });
        }
    }

    private class BackgroundTaskForhandleGalleryResultForMask implements Runnable {
        @Override
        public void run() {
            try {
                // The old mask is dropped first, so a failed pick ends with no mask. When several
                // images come back, the last one is kept.
                iconMask = null;
                if (datahandleGalleryResultForMask.getClipData() != null) {
                    int itemCount = datahandleGalleryResultForMask.getClipData().getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        Uri imageUri = datahandleGalleryResultForMask.getClipData().getItemAt(i).getUri();
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), imageUri);
                        iconMask = new BitmapDrawable(getResources(), bitmap);
                    }
                } else if (datahandleGalleryResultForMask.getData() != null) {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), datahandleGalleryResultForMask.getData());
                    iconMask = new BitmapDrawable(getResources(), bitmap);
                }
                if (iconMask != null) {
                    // A loaded mask turns squircle masking on even though the switch is set off
                    // and disabled; after it, as turning the switch off clears squircle.
                    MainHandler.post(() -> {
                        switchButtonSamsung.setChecked(false);
                        squircle = true;
                        switchButtonSamsung.setEnabled(false);
                        findViewById(R.id.addMask).setBackgroundResource(R.drawable.removethis);
                        findViewById(R.id.cornersCont).setAlpha(0.32f);
                        isBuildingSomething = false;
                        findViewById(R.id.loadingblockactions).setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "New mask loaded!", Toast.LENGTH_SHORT).show();
                    });
                } else {
                    MainHandler.post(() -> {
                        Toast.makeText(getApplicationContext(), "Failed to load mask!", Toast.LENGTH_SHORT).show();
                        isBuildingSomething = false;
                        findViewById(R.id.loadingblockactions).setVisibility(View.GONE);
                    });
                }
            } catch (IOException e) {
                MainHandler.post(() -> {
                    Toast.makeText(getApplicationContext(), "Failed to process mask!", Toast.LENGTH_LONG).show();
                    isBuildingSomething = false;
                    findViewById(R.id.loadingblockactions).setVisibility(View.GONE);
                });
            }
        }
    }

    private class BackgroundTaskForhandleGalleryResultForExtraLayerDraw implements Runnable {
        @Override
        public void run() {
            try {
                // The old layer is dropped first, so a failed pick ends with no layer. On success
                // the overlay opacity slider is enabled at 100.
                EXTRA_LAYER_DRAWABLE = null;
                if (datahandleGalleryResultForExtraLayerDraw.getClipData() != null) {
                    int itemCount = datahandleGalleryResultForExtraLayerDraw.getClipData().getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        Uri imageUri = datahandleGalleryResultForExtraLayerDraw.getClipData().getItemAt(i).getUri();
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), imageUri);
                        EXTRA_LAYER_DRAWABLE = new BitmapDrawable(getResources(), bitmap);
                    }
                } else if (datahandleGalleryResultForExtraLayerDraw.getData() != null) {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), datahandleGalleryResultForExtraLayerDraw.getData());
                    EXTRA_LAYER_DRAWABLE = new BitmapDrawable(getResources(), bitmap);
                }
                if (EXTRA_LAYER_DRAWABLE != null) {
                    MainHandler.post(() -> {
                        findViewById(R.id.opacityOverlay).setEnabled(true);
                        ((Slider) findViewById(R.id.opacityOverlay)).setValue(100);
                        findViewById(R.id.addExtraLayer).setBackgroundResource(R.drawable.removethis);
                        findViewById(R.id.cornersCont).setAlpha(0.32f);
                        isBuildingSomething = false;
                        findViewById(R.id.loadingblockactions).setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Icon Layer Image loaded!", Toast.LENGTH_SHORT).show();
                    });
                } else {
                    MainHandler.post(() -> {
                        Toast.makeText(getApplicationContext(), "Failed to Layer Image!", Toast.LENGTH_SHORT).show();
                        isBuildingSomething = false;
                        findViewById(R.id.loadingblockactions).setVisibility(View.GONE);
                    });
                }
            } catch (IOException e) {
                MainHandler.post(() -> {
                    Toast.makeText(getApplicationContext(), "Failed to process Layer Image!", Toast.LENGTH_LONG).show();
                    isBuildingSomething = false;
                    findViewById(R.id.loadingblockactions).setVisibility(View.GONE);
                });
            }
        }
    }

    public void RateMyApp(View view) {
        // Opens this app's store page when some app can handle the market URI; otherwise nothing
        // happens.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            view.performHapticFeedback(android.view.HapticFeedbackConstants.GESTURE_START);
        else
            view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        if (goToMarket.resolveActivity(getPackageManager()) != null) {
            startActivity(goToMarket);
        }
    }

    public void cancelDelete(View view) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            view.performHapticFeedback(android.view.HapticFeedbackConstants.GESTURE_END);
        else
            view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
        // Closes the delete confirmation without changing the pool.
        findViewById(R.id.comfirmdeletecont).setVisibility(View.GONE);
    }

    public void showConfirmDelete(View view) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            view.performHapticFeedback(android.view.HapticFeedbackConstants.GESTURE_START);
        else
            view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
        // Shows the confirmation; deleteAllPics performs the delete.
        findViewById(R.id.comfirmdeletecont).setVisibility(View.VISIBLE);
    }

    private void enableIMGSettingsOption(boolean enable) {
        // Disabling shows a blocker over the end options and dims them to 32%.
        if (enable) {
            findViewById(R.id.blockIMgEditEndOption).setVisibility(View.GONE);
            findViewById(R.id.imageeditOptionsEndCont).setAlpha(1f);
        } else {
            findViewById(R.id.blockIMgEditEndOption).setVisibility(View.VISIBLE);
            findViewById(R.id.imageeditOptionsEndCont).setAlpha(0.32f);
        }
    }

    public void opacityExpandAndUnexpand(View view) {
        // Shows or hides the opacity sliders and flips the arrow icon to match.
        View opacityCont = findViewById(R.id.OpacityOptionsCont);
        if (opacityCont.getVisibility() == View.VISIBLE) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                view.performHapticFeedback(android.view.HapticFeedbackConstants.GESTURE_END);
            else
                view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
            opacityCont.setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.expand_down);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                view.performHapticFeedback(android.view.HapticFeedbackConstants.GESTURE_START);
            else
                view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
            opacityCont.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.expand_up);
        }
    }

    public void ShowInfoBrowser(View view) {
        // Opens an information page when a browser can handle it; otherwise nothing happens.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            view.performHapticFeedback(android.view.HapticFeedbackConstants.GESTURE_START);
        else
            view.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://info.example/icon-pack-generator"));
        if (goToMarket.resolveActivity(getPackageManager()) != null) {
            startActivity(goToMarket);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Delivers the blurred icon, or the unblurred one when blurring fails or is off, with the icon
     * opacity applied. The calling thread depends on which path ran.
     */
    private interface BlurCallback {
        void onBlurredIcon(Drawable blurredDrawable);
    }

}
