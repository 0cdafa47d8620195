package com.renlalio.theme.icon.dyn.anime;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Empties the cache folder but keeps the folder itself.
     */
    public static void clearCacheDirectory(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File directory) {
        File[] files = directory.listFiles();
        // listFiles gives null when the path is not a directory or can't be listed; then there is
        // nothing to delete.
        if (files == null) return;
        for (File file : files) {
            // File.delete removes a directory only when it is empty, so its contents go first.
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }

    /**
     * The folder of that name under the cache folder, e.g. "/RenlalioIconPack", made when missing.
     */
    public static File createCacheDirectory(Context context, String name) {
        File directory = new File(context.getCacheDir(), name);
        directory.mkdirs();
        return directory;
    }

    /**
     * Writes name.png into main/res/drawable/ of the pack template, where appfilter.xml names the
     * drawables, replacing the template's placeholder of that name.
     */
    public static void saveBitmapIconPNG(Bitmap bitmap, String name) {
        File directory = new File(MainActivity.cacheRenlalioIconPack, "main/res/drawable");
        // Made on every call, so the first icon written finds the folder in place.
        directory.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(directory, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
