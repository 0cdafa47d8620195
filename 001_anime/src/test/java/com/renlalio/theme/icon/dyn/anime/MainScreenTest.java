/*
 * Robolectric tests of MainActivity's main screen, driven through the Host helper and checked on
 * the pixels of the icons it renders for the preview. Before each test one app is installed whose
 * launcher icon is split into an ICON left half and a blue right half. That split lets checks tell
 * the app's colour from the character drawn over it, and measure how blur mixes the two halves.
 * Tests read MainActivity's static state (draws, ICON_TINT_COLOR, cacheRenlalioIconPack) as well
 * as its views. Asynchronous work is awaited with Host.waitUntil before anything is asserted.
 */
package com.renlalio.theme.icon.dyn.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.slider.Slider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The start, the preview options, the custom mask and the overlay image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    /**
     * Kept apart from Color.BLUE so that every pixel of a rendered row can be classed as one half,
     * the other half, or a mix of both.
     */
    private static final int ICON = Color.rgb(200, 30, 30);

    @Before
    public void installApps() {
        // its icon is two colours side by side: ICON on the left half, blue on the right
        int[] pixels = new int[96 * 96];
        // i % 96 is the column, so columns 0 to 47 get ICON and 48 to 95 get blue; for example i =
        // 100 is column 4 and gets ICON.
        for (int i = 0; i < pixels.length; i++) pixels[i] = i % 96 < 48 ? ICON : Color.BLUE;
        Host.install("com.example.red", Bitmap.createBitmap(pixels, 96, 96, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void startShowsThemedIconsOfInstalledApps() {
        MainActivity activity = Host.start();
        assertTrue(activity.findViewById(R.id.startbtn).isEnabled());
        // Once started, the pack template's signing key and resource table must already be
        // unpacked in the cache folder.
        assertTrue(new File(MainActivity.cacheRenlalioIconPack, "key.jks").exists());
        assertTrue(new File(MainActivity.cacheRenlalioIconPack, "main/resources.arsc").exists());
        // the default characters and the add tile
        assertTrue(MainActivity.draws.size() > 100);
        Bitmap icon = Host.nextIcon(activity);
        assertEquals(512, icon.getWidth());
        // an installed app's icon behind (its corner: this one's, or the app's own launcher icon
        // on its Palette colour), a character over it (the middle)
        int corner = icon.getPixel(4, 4);
        // Pixel (4, 4) is in the corner, outside the character, so it shows only what lies behind;
        // either of the two sources is accepted.
        assertTrue(corner == ICON || corner == 0xff681898);
        // The middle pixel must differ from the corner, which shows that a character is drawn over
        // the background there.
        assertNotEquals(corner, icon.getPixel(256, 256));

        // the wall behind: the preview's app icon, blurred; that of the two-colour app goes from
        // one colour to the other with no sharp step
        Host.waitUntil(() -> activity.applyedWall);
        // Each call to nextIcon may pick another app, and only the two-colour app yields a wide
        // colour range, so icons are stepped through until it appears, failing after 30 tries.
        for (int i = 0; ; i++) {
            TransitionDrawable wall = (TransitionDrawable) activity.findViewById(R.id.mainAct).getBackground();
            // Layer 1 of the TransitionDrawable is the layer it fades to, that is, the newly
            // applied wall.
            Bitmap blurred = ((BitmapDrawable) wall.getDrawable(1)).getBitmap();
            int y = blurred.getHeight() / 2, w = blurred.getWidth(), step = 0;
            // step is the largest colour jump between neighbouring pixels along the middle row.
            for (int x = 1; x < w; x++) step = Math.max(step, distance(blurred.getPixel(x - 1, y), blurred.getPixel(x, y)));
            int range = distance(blurred.getPixel(0, y), blurred.getPixel(w - 1, y));
            // A one-colour wall has nearly equal ends, so a range above 60 marks the two-colour
            // app's wall.
            if (range > 60) {
                // The change must be spread out: with a range of 400, no single step may exceed
                // 49.
                assertTrue(step < range / 8);
                break;
            }
            assertTrue(i < 30);
            Host.nextIcon(activity);
        }
    }

    @Test
    public void previewOptionsChangeTheNextIcon() {
        MainActivity activity = Host.start();
        Host.swipeUp(activity.findViewById(R.id.reso));
        Host.swipeUp(activity.findViewById(R.id.numPA));
        Bitmap icon = Host.nextIcon(activity);
        // After one swipe on each of the reso and numPA pickers the icon is 513 wide, its corner
        // is transparent and its top middle is opaque, so a shape cuts the square.
        assertEquals(513, icon.getWidth());
        assertEquals(0, Color.alpha(icon.getPixel(0, 0)));
        assertEquals(255, Color.alpha(icon.getPixel(256, 1)));

        // with the character hidden, blur widens the border between the icon's two colours
        ((Slider) activity.findViewById(R.id.opacityCharecter)).setValue(0);
        // sharp is the count of mixed pixels before any extra blur; hiding the character keeps it
        // from adding pixels of other colours.
        int sharp = mixedColours(activity);
        for (int i = 0; i < 3; i++) Host.swipeUp(activity.findViewById(R.id.blurnum));
        // Three more blur steps must at least double the mixed border and add two; for sharp = 5
        // this needs 12 or more.
        assertTrue(mixedColours(activity) >= 2 * sharp + 2);

        EditText hex = activity.findViewById(R.id.hexcolorinput);
        Slider tint = activity.findViewById(R.id.opacityBGColor);
        hex.setText("#00FF00");
        assertTrue(tint.isEnabled());
        // In its initial state, a valid typed colour leaves the tint opacity slider enabled at 50.
        assertEquals(50f, tint.getValue(), 0f);
        // a typed colour takes the place of the tint with the app icon's colour
        activity.findViewById(R.id.switchButtonTintWithAppIcon).performClick();
        // Once the switch is clicked, the tint stays transparent until a colour is typed.
        assertEquals(Color.TRANSPARENT, MainActivity.ICON_TINT_COLOR);
        hex.setText("#00FF00");
        assertEquals(Color.GREEN, MainActivity.ICON_TINT_COLOR);
        // Five hex digits is not a colour, so the tint falls back to transparent and the opacity
        // slider is disabled and set to 0.
        hex.setText("#00FF0");
        assertEquals(Color.TRANSPARENT, MainActivity.ICON_TINT_COLOR);
        assertFalse(tint.isEnabled());
        assertEquals(0f, tint.getValue(), 0f);

        View expand = activity.findViewById(R.id.expandTransOptions);
        // The expand button toggles the opacity options on one click and off on the next.
        expand.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.OpacityOptionsCont).getVisibility());
        expand.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.OpacityOptionsCont).getVisibility());
    }

    @Test
    public void customMaskShapesIconsUntilRemoved() throws Exception {
        MainActivity activity = Host.start();
        activity.findViewById(R.id.addMask).performClick();
        // The picker is answered with a file that does not exist, so loading fails; the loading
        // block must still be hidden afterwards.
        Host.answer(activity, new Intent().setData(Uri.fromFile(new File(activity.getFilesDir(), "gone.png"))));
        Host.waitUntil(() -> "Failed to process mask!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.loadingblockactions).getVisibility());

        // the mask takes the squircle's place
        activity.findViewById(R.id.switchButtonSamsung).performClick();
        Bitmap mask = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.BLACK);
        // The zero-filled array clears columns 32 to 63, leaving the mask opaque on its left half
        // only.
        mask.setPixels(new int[32 * 64], 0, 32, 32, 0, 32, 64);
        activity.findViewById(R.id.addMask).performClick();
        Intent request = Host.answer(activity, new Intent().setData(Host.png(mask, "mask.png")));
        // Host.answer hands back the request the activity sent, which must be an image pick.
        assertEquals(Intent.ACTION_PICK, request.getAction());
        Host.waitUntil(() -> "New mask loaded!".equals(ShadowToast.getTextOfLatestToast()));
        Bitmap icon = Host.nextIcon(activity);
        // Scaled to the 512 icon, x = 100 falls in the mask's opaque half and x = 400 in its
        // cleared half.
        assertEquals(255, Color.alpha(icon.getPixel(100, 256)));
        assertEquals(0, Color.alpha(icon.getPixel(400, 256)));

        // A second click on addMask removes the mask, so the right side is opaque again.
        activity.findViewById(R.id.addMask).performClick();
        icon = Host.nextIcon(activity);
        assertEquals(255, Color.alpha(icon.getPixel(400, 256)));
    }

    @Test
    public void overlayImageLiesOnIconsUntilRemoved() throws Exception {
        MainActivity activity = Host.start();
        activity.findViewById(R.id.addExtraLayer).performClick();
        Host.answer(activity, new Intent().setData(Uri.fromFile(new File(activity.getFilesDir(), "gone.png"))));
        Host.waitUntil(() -> "Failed to process Layer Image!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.loadingblockactions).getVisibility());

        activity.findViewById(R.id.addExtraLayer).performClick();
        Host.answer(activity, new Intent().setData(Host.png(Host.square(32, Color.BLUE), "overlay.png")));
        Host.waitUntil(() -> "Icon Layer Image loaded!".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly loaded layer starts at full opacity, so the blue square covers the icon's
        // centre exactly.
        assertEquals(100f, ((Slider) activity.findViewById(R.id.opacityOverlay)).getValue(), 0f);
        assertEquals(Color.BLUE, Host.nextIcon(activity).getPixel(256, 256));

        activity.findViewById(R.id.addExtraLayer).performClick();
        // Clicking again removes the layer, which disables its opacity slider and uncovers the
        // centre.
        assertFalse(activity.findViewById(R.id.opacityOverlay).isEnabled());
        assertNotEquals(Color.BLUE, Host.nextIcon(activity).getPixel(256, 256));
    }

    @Test
    public void aFailingWorkerEndsTheActivityAndANewOneStartsAgain() throws Exception {
        // Built with its own controller so this activity can be destroyed before a second one is
        // started.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Host.waitUntil(() -> first.get().findViewById(R.id.startbtn).isEnabled());
        // An exception left uncaught on an unrelated thread must reach the app's handling once the
        // main looper is idled: a toast appears and the activity finishes.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException();
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("something went wrong!", ShadowToast.getTextOfLatestToast());
        assertTrue(first.get().isFinishing());

        first.destroy();
        // After the first activity is destroyed, a new one must again produce a preview icon
        // despite the static state left behind.
        Host.nextIcon(Host.start());
    }

    /**
     * Sum of absolute RGB differences, ignoring alpha, from 0 to 765; ICON against blue gives 200
     * + 30 + 225 = 455.
     */
    private static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    /**
     * The number of pixels along the middle row of the two-colour app's next icon that are of
     * neither colour.
     */
    private static int mixedColours(MainActivity activity) {
        Bitmap icon = Host.nextIcon(activity);
        // Icons are stepped through until the pixel at x = 8 on the middle row is exactly ICON,
        // which shows the two-colour app is behind; the loop fails after 30 tries.
        for (int i = 0; icon.getPixel(8, icon.getHeight() / 2) != ICON; i++) {
            assertTrue(i < 30);
            icon = Host.nextIcon(activity);
        }
        int mixed = 0;
        for (int x = 0; x < icon.getWidth(); x++) {
            int pixel = icon.getPixel(x, icon.getHeight() / 2);
            // With the character hidden, any pixel that is neither exact colour comes from
            // blending at the border between the halves.
            if (pixel != ICON && pixel != Color.BLUE) mixed++;
        }
        return mixed;
    }
}
