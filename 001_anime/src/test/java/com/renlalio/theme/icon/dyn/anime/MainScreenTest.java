package com.renlalio.theme.icon.dyn.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.slider.Slider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 1 to 4: the start, the preview options, the custom mask and the overlay image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    private static final int ICON = Color.rgb(200, 30, 30);

    @Before
    public void installApps() {
        Host.install("com.example.red", ICON);
    }

    @Test
    public void startShowsThemedIconsOfInstalledApps() {
        MainActivity activity = Host.start();
        assertTrue(activity.findViewById(R.id.startbtn).isEnabled());
        assertTrue(new File(MainActivity.cacheRenlalioIconPack, "key.jks").exists());
        assertTrue(new File(MainActivity.cacheRenlalioIconPack, "main/resources.arsc").exists());
        // the default characters and the add tile
        assertTrue(MainActivity.draws.size() > 100);
        Bitmap icon = Host.nextIcon(activity);
        assertEquals(512, icon.getWidth());
        // an installed app's icon behind (its corner: this one's, or the app's own launcher icon
        // on its Palette colour), a character over it (the middle)
        int corner = icon.getPixel(4, 4);
        assertTrue(corner == ICON || corner == 0xff681898);
        assertNotEquals(corner, icon.getPixel(256, 256));
    }

    @Test
    public void previewOptionsChangeTheNextIcon() {
        MainActivity activity = Host.start();
        Host.swipeUp(activity.findViewById(R.id.reso));
        Host.swipeUp(activity.findViewById(R.id.numPA));
        Bitmap icon = Host.nextIcon(activity);
        assertEquals(513, icon.getWidth());
        assertEquals(0, Color.alpha(icon.getPixel(0, 0)));
        assertEquals(255, Color.alpha(icon.getPixel(256, 1)));

        EditText hex = activity.findViewById(R.id.hexcolorinput);
        Slider tint = activity.findViewById(R.id.opacityBGColor);
        hex.setText("#00FF00");
        assertTrue(tint.isEnabled());
        assertEquals(50f, tint.getValue(), 0f);
        hex.setText("#00FF0");
        assertEquals(Color.TRANSPARENT, MainActivity.ICON_TINT_COLOR);
        assertFalse(tint.isEnabled());
        assertEquals(0f, tint.getValue(), 0f);

        View expand = activity.findViewById(R.id.expandTransOptions);
        expand.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.OpacityOptionsCont).getVisibility());
        expand.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.OpacityOptionsCont).getVisibility());
    }

    @Test
    public void customMaskShapesIconsUntilRemoved() throws Exception {
        MainActivity activity = Host.start();
        Bitmap mask = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.BLACK);
        mask.setPixels(new int[32 * 64], 0, 32, 32, 0, 32, 64);
        activity.findViewById(R.id.addMask).performClick();
        Intent request = Host.answer(activity, new Intent().setData(Host.png(mask, "mask.png")));
        assertEquals(Intent.ACTION_PICK, request.getAction());
        Host.waitUntil(() -> "New mask loaded!".equals(ShadowToast.getTextOfLatestToast()));
        Bitmap icon = Host.nextIcon(activity);
        assertEquals(255, Color.alpha(icon.getPixel(100, 256)));
        assertEquals(0, Color.alpha(icon.getPixel(400, 256)));

        activity.findViewById(R.id.addMask).performClick();
        icon = Host.nextIcon(activity);
        assertEquals(255, Color.alpha(icon.getPixel(400, 256)));
    }

    @Test
    public void overlayImageLiesOnIconsUntilRemoved() throws Exception {
        MainActivity activity = Host.start();
        activity.findViewById(R.id.addExtraLayer).performClick();
        Host.answer(activity, new Intent().setData(Host.png(Host.square(32, Color.BLUE), "overlay.png")));
        Host.waitUntil(() -> "Icon Layer Image loaded!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100f, ((Slider) activity.findViewById(R.id.opacityOverlay)).getValue(), 0f);
        assertEquals(Color.BLUE, Host.nextIcon(activity).getPixel(256, 256));

        activity.findViewById(R.id.addExtraLayer).performClick();
        assertFalse(activity.findViewById(R.id.opacityOverlay).isEnabled());
        assertNotEquals(Color.BLUE, Host.nextIcon(activity).getPixel(256, 256));
    }
}
