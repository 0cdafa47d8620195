/*
 * Unpacks a zip bundled in the app's assets into a folder on disk; the Context is kept only to
 * reach the AssetManager. Entries are streamed one at a time: directory entries become folders and
 * file entries are copied in 1 KB chunks. An IOException is logged and ends the run, so files
 * written before it stay on disk and the caller gets no signal.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    private final Context context;

    public ZipExtractor(Context context) {
        Log.d("DEBUGMEEEEEEEE", ":ZipExtractor");
        this.context = context;
    }

    public void extractZipFromAssets(String zipAssetFileName, String extractionPath) {
        Log.d("DEBUGMEEEEEEEE", ":extractZipFromAssets");
        AssetManager assetManager = this.context.getAssets();
        try (InputStream inputStream = assetManager.open(zipAssetFileName);
             ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {
            File targetFolder = new File(extractionPath);
            if (!targetFolder.exists()) {
                // The result of mkdirs is not checked; if the folder cannot be made, the first
                // file write throws and extraction stops.
                targetFolder.mkdirs();
            }
            byte[] buffer = new byte[1024];
            while (true) {
                ZipEntry entry = zipInputStream.getNextEntry();
                if (entry != null) {
                    // Entry names are resolved under the target folder as they stand, including
                    // any subfolder part.
                    File file = new File(targetFolder, entry.getName());
                    if (!entry.isDirectory()) {
                        // File entries get no parent folders of their own, so they rely on a
                        // directory entry for their folder coming earlier in the zip. Without one,
                        // newOutputStream throws. An existing file is overwritten.
                        try (BufferedOutputStream bos = new BufferedOutputStream(Files.newOutputStream(file.toPath()))) {
                            while (true) {
                                // On a ZipInputStream, -1 marks the end of the current entry only,
                                // not of the whole archive.
                                int read = zipInputStream.read(buffer);
                                if (read != -1) {
                                    bos.write(buffer, 0, read);
                                } else {
                                    break;
                                }
                            }
                        }
                    } else {
                        file.mkdirs();
                    }
                    // Closing each entry moves the stream to the next one; the whole stream closes
                    // when the try is left, at the end or on an error.
                    zipInputStream.closeEntry();
                } else {
                    // getNextEntry returns null once every entry has been read, which is the
                    // normal exit.
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
