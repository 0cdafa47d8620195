/*
 * Writes a list of drawables into one zip file as PNG entries named drawable_1.png, drawable_2.png
 * and so on, in list order. Each drawable is turned into a bitmap by this class's own
 * drawableToBitmap and compressed straight into the open zip stream. Its entry is closed before
 * the next one begins. An IOException is logged and its stack trace printed rather than thrown.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DrawableZipSaver {

    private static final String TAG = "DrawableZipSaver";

    public static void saveDrawablesAsZip(List<Drawable> icons, File outputFile) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream);

            int drawableCount = 1;
            for (Drawable drawable : icons) {
                Bitmap bitmap = drawableToBitmap(drawable);
                String fileName = "drawable_" + drawableCount + ".png";

                ZipEntry zipEntry = new ZipEntry(fileName);
                zipOutputStream.putNextEntry(zipEntry);
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, zipOutputStream);
                zipOutputStream.closeEntry();

                drawableCount++;
            }

            zipOutputStream.close();
            fileOutputStream.close();

            Log.d(TAG, "Drawables saved successfully to: " + outputFile.getAbsolutePath());
        } catch (IOException e) {
            Log.e(TAG, "Error saving drawables as zip: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is, at the bitmap's pixel size. Any other
     * drawable is drawn at its intrinsic size, which must be positive.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }
}
