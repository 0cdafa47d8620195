/*
 * Drives MainActivity under Robolectric, with native graphics so bitmaps hold real pixels. Each
 * test opens the characters screen through Host, acts on the tile grid or on the delete, restore,
 * export and import controls, and waits for the loading overlay to hide. It then checks
 * MainActivity's static draws and srcsRemoved lists, toasts, snackbars, exported files or the
 * built pack's icons. The checks rely on the add tile being the last entry of draws, with a null
 * src, so added characters land just before it.
 */
package com.renlalio.theme.icon.dyn.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** The characters screen, its add, delete and restore, export and import. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CharactersTest {
    /**
     * Host.start resets the static options, so each test starts from the default characters.
     */
    private static MainActivity openCharacters() {
        MainActivity activity = Host.start();
        activity.findViewById(R.id.chImgsBTN).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageslayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.MainLay).getVisibility());
        return activity;
    }

    /** The tile at that position, scrolled to and laid out. */
    private static View tile(MainActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        grid.scrollToPosition(position);
        // A holder exists only once its position is laid out, so the main looper is run until the
        // scroll has bound it.
        Host.waitUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView);
    }

    private static void whenIdle(MainActivity activity) {
        // The loading overlay hides when the background work ends.
        Host.waitUntil(() -> activity.findViewById(R.id.loadingblockactions).getVisibility() == View.GONE);
    }

    private static void deleteAll(MainActivity activity) {
        activity.findViewById(R.id.deleteallimgs).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comfirmdeletecont).getVisibility());
        ((ViewGroup) activity.findViewById(R.id.comfirmdeletecont)).getChildAt(1).performClick();
        whenIdle(activity);
    }

    /**
     * Entries and images pair up by index, so there must be at least as many images as entries.
     */
    private static File zip(String name, String[] entries, Bitmap... images) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i++) {
                out.putNextEntry(new ZipEntry(entries[i]));
                images[i].compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return file;
    }

    /**
     * Once Zip is pressed: the button shows in the window, below the top bar, which keeps its
     * buttons' height.
     */
    private static void shownBelowTopBar(MainActivity activity, View button) {
        // Runs the layout that follows pressing Zip before any view is measured.
        shadowOf(Looper.getMainLooper()).idle();
        View zip = activity.findViewById(R.id.zip_im_ex);
        View bar = (View) zip.getParent();
        assertEquals(zip.getHeight(), bar.getHeight());
        Rect shown = new Rect(), top = new Rect();
        assertTrue(button.getGlobalVisibleRect(shown));
        bar.getGlobalVisibleRect(top);
        // The button's top lies at or below the bar's bottom, so the bar doesn't cover it.
        assertTrue(shown.top >= top.bottom);
    }

    /**
     * For a 40-pixel square this reads pixel (20, 20).
     */
    private static int centre(Draw draw) {
        BitmapDrawable drawable = (BitmapDrawable) draw.getDrawable();
        return drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2);
    }

    @Test
    public void charactersScreenOpensButNotWhileBuilding() {
        MainActivity activity = openCharacters();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Every entry of draws, the add tile included, has a tile in the grid.
        assertEquals(MainActivity.draws.size(), grid.getAdapter().getItemCount());
        activity.findViewById(R.id.goback).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.MainLay).getVisibility());

        // Once Create is pressed, both the characters and the settings buttons are refused.
        activity.findViewById(R.id.startbtn).performClick();
        activity.findViewById(R.id.chImgsBTN).performClick();
        activity.findViewById(R.id.settingsBTN).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.imageslayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.settingslayout).getVisibility());
        Host.waitUntil(() -> Host.snackbar(activity, "Unavailable while building!"));
        // Waits for the build to end, so the test doesn't finish mid-build.
        Host.waitUntil(() -> activity.findViewById(R.id.openpackContentBTN).getVisibility() == View.VISIBLE);
    }

    @Test
    public void imagesFromTheGalleryComeBeforeTheAddTile() throws Exception {
        MainActivity activity = openCharacters();
        int count = MainActivity.draws.size();
        // one of the picked images can't be read: none is added
        tile(activity, count - 1).performClick();
        ClipData failed = ClipData.newRawUri("", Host.png(Host.square(40, Color.RED), "red.png"));
        // The second item names a file that doesn't exist.
        failed.addItem(new ClipData.Item(Uri.fromFile(new File(activity.getFilesDir(), "gone.png"))));
        Intent failure = new Intent();
        failure.setClipData(failed);
        Host.answer(activity, failure);
        whenIdle(activity);
        assertEquals("Failed to process Images!", ShadowToast.getTextOfLatestToast());
        // The readable image isn't kept either: the whole pick is dropped.
        assertEquals(count, MainActivity.draws.size());

        tile(activity, count - 1).performClick();
        ClipData picked = ClipData.newRawUri("", Host.png(Host.square(40, Color.GREEN), "a.png"));
        picked.addItem(new ClipData.Item(Host.png(Host.square(40, Color.YELLOW), "b.png")));
        Intent result = new Intent();
        result.setClipData(picked);
        Intent request = Host.answer(activity, result);
        assertTrue(request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        whenIdle(activity);
        // Two added: green goes to count - 1 and yellow to count, pushing the add tile to count +
        // 1.
        assertEquals(count + 2, MainActivity.draws.size());
        assertEquals(Color.GREEN, centre(MainActivity.draws.get(count - 1)));
        assertEquals(Color.YELLOW, centre(MainActivity.draws.get(count)));
        assertNull(MainActivity.draws.get(count + 1).getSrc());
    }

    @Test
    public void clickThenLongPressDeletesOneCharacter() {
        MainActivity activity = openCharacters();
        int count = MainActivity.draws.size();
        Draw first = MainActivity.draws.get(0);
        View tile = tile(activity, 0);
        // A long press on a tile that wasn't clicked first deletes nothing.
        tile.performLongClick();
        assertEquals(count, MainActivity.draws.size());
        tile.performClick();
        tile.performLongClick();
        assertEquals(count - 1, MainActivity.draws.size());
        // The removed character's src is recorded in srcsRemoved.
        assertTrue(MainActivity.srcsRemoved.contains(first.getSrc()));
        // the next character, now first, needs its own click
        tile(activity, 0).performLongClick();
        assertEquals(count - 1, MainActivity.draws.size());
    }

    @Test
    public void deleteAllAsksFirstAndRestoreBringsTheDefaultsBack() {
        // A magenta icon marks the app's own icon in the pack.
        Host.install("com.crunchyroll.crunchyroid", Color.MAGENTA);
        MainActivity activity = openCharacters();
        int count = MainActivity.draws.size();
        List<String> defaults = new ArrayList<>();
        // Only the characters that come from assets count as defaults.
        for (Draw draw : MainActivity.draws) if (draw.isFromAssets()) defaults.add(draw.getSrc());

        activity.findViewById(R.id.deleteallimgs).performClick();
        ((ViewGroup) activity.findViewById(R.id.comfirmdeletecont)).getChildAt(2).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.comfirmdeletecont).getVisibility());
        // Cancelling leaves every character in place.
        assertEquals(count, MainActivity.draws.size());

        deleteAll(activity);
        // Only the add tile is left.
        assertEquals(1, MainActivity.draws.size());
        assertEquals(defaults, MainActivity.srcsRemoved);
        // the first default character is mapped to this app: gone too, the app's icon stays bare
        activity.findViewById(R.id.goback).performClick();
        Host.create(activity);
        // ICON_RES is 512, so (256, 256) is the icon's centre, which shows the app's bare icon.
        assertEquals(Color.MAGENTA, Host.packIcon("com.crunchyroll.crunchyroid").getPixel(256, 256));

        activity.findViewById(R.id.chImgsBTN).performClick();
        activity.findViewById(R.id.resetimgs).performClick();
        whenIdle(activity);
        assertEquals(count, MainActivity.draws.size());
        // Restoring brings every default back and empties srcsRemoved.
        assertTrue(MainActivity.srcsRemoved.isEmpty());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void exportWritesEachCharacterToDownloads() throws Exception {
        MainActivity activity = openCharacters();
        activity.findViewById(R.id.zip_im_ex).performClick();
        ViewGroup exportImport = activity.findViewById(R.id.importexportcont);
        assertEquals(View.VISIBLE, exportImport.getVisibility());
        shownBelowTopBar(activity, exportImport.getChildAt(1));
        // Child 1 exports.
        exportImport.getChildAt(1).performClick();
        whenIdle(activity);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Aoi'S Dyn-Icons");
        File[] exports = folder.listFiles((dir, name) -> name.startsWith("RenlalioChars-"));
        assertEquals(1, exports.length);
        try (ZipFile zip = new ZipFile(exports[0])) {
            // One entry per character; the add tile isn't exported, hence size - 1.
            assertEquals(MainActivity.draws.size() - 1, Collections.list(zip.entries()).size());
            // Entries are numbered from drawable_1.png.
            assertTrue(zip.getEntry("drawable_1.png") != null);
        }

        activity.findViewById(R.id.zip_im_ex).performClick();
        deleteAll(activity);
        activity.findViewById(R.id.zip_im_ex).performClick();
        exportImport.getChildAt(1).performClick();
        whenIdle(activity);
        // With only the add tile left, export refuses.
        Host.waitUntil(() -> Host.snackbar(activity, "No Characters to Export!"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void importAddsCharactersOrAPresetForAnApp() throws Exception {
        // A red icon for the app the preset maps to.
        Host.install("com.example.preset", Color.RED);
        MainActivity activity = openCharacters();
        int count = MainActivity.draws.size();
        activity.findViewById(R.id.zip_im_ex).performClick();
        ViewGroup exportImport = activity.findViewById(R.id.importexportcont);
        shownBelowTopBar(activity, exportImport.getChildAt(2));
        // Child 2 imports; the first answer names a zip that doesn't exist.
        exportImport.getChildAt(2).performClick();
        Host.answer(activity, new Intent().setData(Uri.fromFile(new File(activity.getFilesDir(), "gone.zip"))));
        whenIdle(activity);
        exportImport.getChildAt(2).performClick();
        Intent request = Host.answer(activity, new Intent().setData(Uri.fromFile(zip("chars.zip", new String[] {"a.png", "b.png", "c.png"},
                Host.square(48, Color.RED), Host.square(48, Color.GREEN), Host.square(48, Color.BLUE)))));
        // The import request goes out as a chooser.
        assertEquals(Intent.ACTION_CHOOSER, request.getAction());
        Host.waitUntil(() -> Host.snackbar(activity, "Characters Import Successful!"));
        // dismissed first: the library holds a snackbar that waits for another one only weakly
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Host.waitUntil(() -> !Host.snackbar(activity, "Characters Import Successful!"));
        assertEquals(count + 3, MainActivity.draws.size());
        // Red, green and blue land at count - 1, count and count + 1.
        assertEquals(Color.BLUE, centre(MainActivity.draws.get(count + 1)));

        activity.findViewById(R.id.zip_im_ex).performClick();
        exportImport.getChildAt(2).performClick();
        // a character with clear borders, so the icon shows around it
        Bitmap character = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        int[] middle = new int[24 * 24];
        Arrays.fill(middle, Color.YELLOW);
        // A 24-pixel yellow square at (12, 12) leaves a clear border 12 pixels wide.
        character.setPixels(middle, 0, 24, 12, 12, 24, 24);
        // Each entry is named by the app's package, one with icon.png and one with char.png.
        Host.answer(activity, new Intent().setData(Uri.fromFile(zip("mine.renlalio.preset.zip",
                new String[] {"com.example.preset.icon.png", "com.example.preset.char.png"}, Host.square(48, Color.BLUE), character))));
        Host.waitUntil(() -> Host.snackbar(activity, "Preset Import Successful!\nRestart app to remove it!"));
        activity.findViewById(R.id.goback).performClick();
        Host.create(activity);
        Bitmap preset = Host.packIcon("com.example.preset");
        // Scaled from 48 to 512 the clear border spans 128 pixels, so (4, 4) shows the blue icon
        // and the centre shows the yellow character.
        assertEquals(Color.BLUE, preset.getPixel(4, 4));
        assertEquals(Color.YELLOW, preset.getPixel(256, 256));
    }
}
