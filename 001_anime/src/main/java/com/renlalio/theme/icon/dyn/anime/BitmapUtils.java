/*
 * Bitmap helpers for shaping icons: rounding corners by a percentage of the shorter side, trimming
 * edges, and scaling to the square MainActivity.ICON_RES size. Invalid rounding or cropping input
 * yields null rather than an exception.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

public class BitmapUtils {
    /**
     * The radius is a percentage of the shorter side, so 0 to 50 runs from square corners to fully
     * round ends. For example, 200x100 at 25 gives a 25 px radius. Null or out-of-range input
     * returns null.
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap, int cornerRadiusPercentage) {
        Log.d("DEBUGMEEEEEEEE",":getRoundedBitmap");
        if (bitmap == null || cornerRadiusPercentage < 0 || cornerRadiusPercentage > 50) {
            // Invalid input
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap roundedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        Path path = new Path();
        float cornerRadius = (Math.min(width, height) * cornerRadiusPercentage) / 100f;
        path.addRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, Path.Direction.CW);

        canvas.clipPath(path);

        canvas.drawBitmap(bitmap, 0, 0, paint);

        return roundedBitmap;
    }

    /**
     * Trims the given pixel counts from each edge. For example, 100x100 with top 10, bottom 10,
     * left 20 and right 20 gives 60x80 starting at (20,10). Returns null when nothing would remain
     * or createBitmap rejects the region.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int topTrim, int bottomTrim, int leftTrim, int rightTrim) {
        int croppedWidth = bitmap.getWidth() - leftTrim - rightTrim;
        int croppedHeight = bitmap.getHeight() - topTrim - bottomTrim;
        if (croppedWidth > 0 && croppedHeight > 0) {
            try {
                // Create a new bitmap with the desired dimensions
                return Bitmap.createBitmap(bitmap, leftTrim, topTrim, croppedWidth, croppedHeight);
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }
        return null;
    }

    /**
     * Stretches the bitmap to an ICON_RES square without keeping its aspect ratio. Null input
     * falls back to the MainActivity.trans drawable.
     */
    public static Bitmap resizeToFitMaxRes(Bitmap toGen)
    {
        if(toGen == null)
        {
            Log.d("DEBUGMEEEEEEEE",":resizeToFitMaxRes:bitmap:null");
            return Bitmap.createScaledBitmap(DrawableUtils.drawableToBitmap(MainActivity.trans), MainActivity.ICON_RES, MainActivity.ICON_RES, true);
        }
        else
        {
            return Bitmap.createScaledBitmap(toGen, MainActivity.ICON_RES, MainActivity.ICON_RES, true);
        }
    }
}
