/*
 * Copies the content behind a Uri, in 4 KB chunks, into a file named import.zip in the given
 * directory, replacing any earlier file of that name. Returns that file, or null when an
 * IOException occurs.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class FileCopy {

    public static File copyFileFromUriToCache(Context context, Uri sourceUri, File outputDirectory) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(sourceUri);
            File file = new File(outputDirectory, "import.zip");
            OutputStream output = Files.newOutputStream(file.toPath());

            byte[] buffer = new byte[4096];
            int bytesRead;
            // read returns -1 at the end of the stream; only the bytesRead count from each read is
            // written, so a short final chunk is not padded.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }

            inputStream.close();
            output.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

}
