/*
 * Reads PNG images out of a zip file into Drawables in two ways. One gives a flat list wrapped as
 * Draw objects. The other builds DrawOver objects that group an app icon and a character image
 * under one package key. The key is the entry name lowercased, with the ".icon.png" and
 * ".char.png" suffixes and spaces removed. getPkgIndexInDrawOverList matches that key against the
 * list built so far, so both images for one package land in one object whatever their order in the
 * zip. Errors opening or reading the zip are logged and whatever was collected is returned.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipFileExtractor {
    private static final String TAG = "ZipExtractorActivity";

    public static List<Draw> ZipFileDrawsExtractor(File zipFile) {
        List<Drawable> imagesDrawable = extractImagesFromZip(zipFile);
        List<Draw> drawsList = new ArrayList<>();
        // Taking from index 0 drains the source list in zip order, so the Draw list keeps that
        // order.
        while (!imagesDrawable.isEmpty()) {
            drawsList.add(new Draw(imagesDrawable.remove(0), null, false));
        }
        return drawsList;
    }

    public static List<DrawOver> ZipFileDrawOversExtractor(File zipFile) {
        Drawable imagesDrawable;
        List<DrawOver> drawOverList = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // The name is lowercased before the suffixes are taken off, as the checks below
                // lowercase it too, so ".ICON.PNG" loses its suffix as well.
                String pkgEtryName = entry.getName().toLowerCase().replace(".icon.png", "").replace(".char.png", "").replace(" ", "");
                // Entries whose image fails to decode give a null drawable and are skipped.
                // Example: "Com.Example App.ICON.PNG" gives the key "com.exampleapp". A later
                // "com.exampleapp.char.png" finds index 0 and only sets the character image.
                if (entry.getName().toLowerCase().contains(".icon.png") && (imagesDrawable = extractDrawableFromZipEntry(zip, entry)) != null) {
                    int pkgIndex = getPkgIndexInDrawOverList(drawOverList, pkgEtryName);
                    if (pkgIndex < 0) {
                        drawOverList.add(new DrawOver(imagesDrawable, null, pkgEtryName));
                    } else {
                        DrawOver drawOver = drawOverList.get(pkgIndex);
                        // A second icon for the same key replaces the first.
                        drawOver.setAppIcon(imagesDrawable);
                        drawOverList.set(pkgIndex, drawOver);
                    }
                }
                if (entry.getName().toLowerCase().contains(".char.png")) {
                    Drawable imagesDrawable2 = extractDrawableFromZipEntry(zip, entry);
                    if (imagesDrawable2 != null) {
                        int pkgIndex2 = getPkgIndexInDrawOverList(drawOverList, pkgEtryName);
                        if (pkgIndex2 < 0) {
                            // When the character image comes first, the object starts without an
                            // icon, and a later icon entry fills it in.
                            drawOverList.add(new DrawOver(null, imagesDrawable2, pkgEtryName));
                        } else {
                            DrawOver drawOver2 = drawOverList.get(pkgIndex2);
                            drawOver2.setAppChar(imagesDrawable2);
                            drawOverList.set(pkgIndex2, drawOver2);
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Error extracting images from zip", e);
        }
        return drawOverList;
    }

    /**
     * Collects every entry whose name ends in ".png" in any letter case, including entries in
     * subfolders. Undecodable images are skipped. If the zip cannot be opened, the list comes back
     * empty.
     */
    private static List<Drawable> extractImagesFromZip(File zipFile) {
        List<Drawable> imagesDrawable = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.getName().toLowerCase().endsWith(".png")) {
                    Drawable drawable = extractDrawableFromZipEntry(zip, entry);
                    if (drawable != null) {
                        imagesDrawable.add(drawable);
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Error extracting images from zip", e);
        }
        return imagesDrawable;
    }

    /**
     * Returns the index of the first DrawOver whose lowercased package name equals the normalised
     * key, or -1. Here the suffixes are removed before lowercasing. The keys passed in this file
     * are already normalised, so this pass leaves them unchanged. Each lookup is a linear scan of
     * the list.
     */
    public static int getPkgIndexInDrawOverList(List<DrawOver> drawOvers, String pkg) {
        String pkgEtryName = pkg.replace(".icon.png", "").replace(".char.png", "").toLowerCase().replace(" ", "");
        for (int i = 0; i < drawOvers.size(); i++) {
            if (drawOvers.get(i).getPkn().toLowerCase().equals(pkgEtryName)) {
                return i;
            }
        }
        return -1;
    }

    private static Drawable extractDrawableFromZipEntry(ZipFile zipFile, ZipEntry entry) {
        try {
            try (InputStream inputStream = zipFile.getInputStream(entry)) {
                // The entry name is passed as the source name. Data that cannot be decoded gives
                // null rather than an exception, and the stream is closed either way.
                return Drawable.createFromStream(inputStream, entry.getName());
            }
        } catch (IOException e) {
            // Read errors also give null, so callers treat a failed read and an undecodable image
            // the same way.
            Log.e(TAG, "Error extracting drawable from zip entry: " + entry.getName(), e);
            return null;
        }
    }
}
