/*
 * Robolectric tests of building, editing and saving the icon pack. Two one-colour apps are
 * installed before each test, and with one more launchable app that makes three. Create fills the
 * static MainActivity.iconPack, and the pack content list edits it by putting new ThemedIcon
 * objects into the same list, one entry at a time. Save writes an APK whose appfilter.xml maps
 * each app's component to a drawable; it is checked as a signed jar and through Android's resource
 * loading.
 */
package com.renlalio.theme.icon.dyn.anime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Create and Reset, the pack's content, Save, and the saved icon pack. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackTest {
    /**
     * Fill of com.example.red's icon, used to recognise that app's own icon once its entry is
     * reset.
     */
    private static final int ICON = Color.rgb(200, 30, 30);

    @Before
    public void installApps() {
        Host.install("com.example.red", ICON);
        Host.install("com.example.blue", Color.BLUE);
    }

    /**
     * Sorted so the pack can be compared with the launchable apps regardless of the order the pack
     * holds them in.
     */
    private static List<String> packPackages() {
        List<String> packages = new ArrayList<>();
        for (ThemedIcon icon : MainActivity.iconPack.getThemedIcons()) packages.add(icon.getPKGName());
        Collections.sort(packages);
        return packages;
    }

    @Test
    public void createPutsAnIconOfEachAppInThePackAndResetEmptiesIt() {
        MainActivity activity = Host.start();
        Host.create(activity);
        List<String> apps = AppUtils.getAllLaunchableApps(activity);
        Collections.sort(apps);
        // The two apps installed here plus one more launchable app.
        assertEquals(3, apps.size());
        assertEquals(apps, packPackages());
        // After Create the button reads Start; Reset empties the pack, hides the content button
        // and sets the label back to Create.
        assertEquals("Start", ((Button) activity.findViewById(R.id.startbtn)).getText().toString());

        activity.findViewById(R.id.resetIConsBTNVis).performClick();
        assertTrue(MainActivity.iconPack.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.openpackContentBTN).getVisibility());
        assertEquals("Create", ((Button) activity.findViewById(R.id.startbtn)).getText().toString());
    }

    @Test
    public void packContentChangesOneIconAtATime() {
        MainActivity activity = Host.start();
        Host.create(activity);
        activity.findViewById(R.id.openpackContentBTN).performClick();
        View list = activity.findViewById(R.id.packcontentabscont);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The list fills asynchronously, so the test waits until all three rows are laid out.
        Host.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerViewThemePalet)).getChildCount() == 3);
        List<ThemedIcon> icons = MainActivity.iconPack.getThemedIcons();
        int red = 0;
        while (!icons.get(red).getPKGName().equals("com.example.red")) red++;
        RecyclerView content = activity.findViewById(R.id.recyclerViewThemePalet);
        View item = content.findViewHolderForAdapterPosition(red).itemView.findViewById(R.id.item_image);

        // A copy of the references, so a replaced entry shows up as a different object.
        List<ThemedIcon> before = new ArrayList<>(icons);
        Host.popupMenu(item, 0); // Regenerate
        int at = red;
        Host.waitUntil(() -> icons.get(at) != before.get(at));
        // Every other entry must still be the very same object, so regenerating touches one icon
        // only.
        for (int i = 0; i < 3; i++) if (i != red) assertSame(before.get(i), icons.get(i));

        ThemedIcon regenerated = icons.get(red);
        Host.popupMenu(item, 1); // Choose character
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView characters = ShadowDialog.getLatestDialog().findViewById(R.id.image_recycler_view);
        Host.waitUntil(() -> characters.getChildCount() > 0);
        Bitmap character = ((BitmapDrawable) MainActivity.draws.get(0).getDrawable()).getBitmap();
        characters.getChildAt(0).performClick();
        Host.waitUntil(() -> icons.get(at) != regenerated);
        // The centre of the new icon must equal the centre of the first character, which was the
        // one clicked in the dialog.
        assertEquals(character.getPixel(character.getWidth() / 2, character.getHeight() / 2), icons.get(red).getIconBitmap().getPixel(256, 256));

        Host.popupMenu(item, 2); // Reset icon: the app's icon alone
        ThemedIcon chosen = icons.get(red);
        Host.waitUntil(() -> icons.get(at) != chosen);
        // After Reset the centre shows the app's own colour, so no character is drawn over it.
        assertEquals(ICON, icons.get(red).getIconBitmap().getPixel(256, 256));

        // Tapping the list container closes it.
        list.performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    /**
     * The entry is read fully before its signers are checked, since JarFile only verifies an entry
     * and fills in its code signers once all of its bytes have been read.
     */
    private static byte[] read(JarFile jar, String name) throws Exception {
        JarEntry entry = jar.getJarEntry(name);
        try (InputStream in = jar.getInputStream(entry)) {
            byte[] bytes = in.readAllBytes();
            assertNotNull(name, entry.getCodeSigners());
            return bytes;
        }
    }

    @Test
    public void saveSignsThePackOfTheAppsIcons() throws Exception {
        MainActivity activity = Host.start();
        Host.swipeUp(activity.findViewById(R.id.reso));
        File apk = Host.save(activity);
        // Save also puts a byte-identical copy in the public Downloads folder.
        File download = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Aoi'S Dyn-Icons/" + apk.getName());
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(download.toPath()));
        try (JarFile jar = new JarFile(apk)) {
            for (JarEntry entry : Collections.list(jar.entries())) {
                // Every entry outside META-INF must be signed.
                if (!entry.getName().startsWith("META-INF/")) read(jar, entry.getName());
            }
            String appfilter = new String(read(jar, "assets/appfilter.xml"), StandardCharsets.UTF_8);
            // Captures the package, the activity class and the drawable name of each component
            // entry in appfilter.xml.
            Matcher item = Pattern.compile("component=\"ComponentInfo\\{([\\w.]+)/([\\w.]+)}\" drawable=\"(\\w+)\"").matcher(appfilter);
            List<String> packages = new ArrayList<>();
            while (item.find()) {
                packages.add(item.group(1));
                assertEquals(item.group(1) + ".MainActivity", item.group(2));
                byte[] png = read(jar, "res/drawable/" + item.group(3) + ".png");
                // The one swipe on reso above makes every saved icon 513 wide.
                assertEquals(513, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
                // The generator's own icon is also saved as the pack's icon.
                if (item.group(1).equals(MainActivity.GEN_PKG)) assertArrayEquals(png, read(jar, "res/drawable/packicon.png"));
            }
            Collections.sort(packages);
            assertEquals(List.of("com.example.blue", "com.example.red", MainActivity.GEN_PKG), packages);
        }
    }

    @Test
    public void theSavedPackIsAnIconPackThatLaunchersRead() throws Exception {
        MainActivity activity = Host.start();
        File apk = Host.save(activity);
        // The archive must parse as a package named PACK_PKG.
        PackageInfo info = activity.getPackageManager().getPackageArchiveInfo(apk.getPath(), PackageManager.GET_ACTIVITIES);
        assertEquals(MainActivity.PACK_PKG, info.packageName);
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        Resources pack = new Resources(assets, activity.getResources().getDisplayMetrics(), activity.getResources().getConfiguration());
        // The resource ids in the saved APK must match those in the pack module's R class, or
        // lookups by those ids would find other resources.
        assertEquals(com.renlalio.theme.icon.dyn.anime.pack.R.drawable.ico000, pack.getIdentifier("ico000", "drawable", MainActivity.PACK_PKG));
        assertEquals(com.renlalio.theme.icon.dyn.anime.pack.R.drawable.packicon, pack.getIdentifier("packicon", "drawable", MainActivity.PACK_PKG));
        // Without a resolution change, the pack icon is 512 wide.
        assertEquals(512, pack.getDrawable(com.renlalio.theme.icon.dyn.anime.pack.R.drawable.packicon, null).getIntrinsicWidth());
        try (InputStream appfilter = assets.open("appfilter.xml")) {
            assertTrue(new String(appfilter.readAllBytes(), StandardCharsets.UTF_8).contains("drawable=\"ico000\""));
        }
    }
}
