/*
 * Measures the margins around the fully opaque pixels of a bitmap by scanning every pixel. It
 * returns them in the order top, bottom, left, right.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class TransparentBorderDetector {
    public static List<Integer> detectTransparentBorderLengthsParTrans(Bitmap inputBitmap) {
        List<Integer> borderLengths = new ArrayList<>();
        try {
            int width = inputBitmap.getWidth();
            int height = inputBitmap.getHeight();
            int top = height;
            int bottom = 0;
            int leftMost = width;
            int rightMost = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int pixel = inputBitmap.getPixel(x, y);
                    int alpha = Color.alpha(pixel);
                    // Only alpha 255 counts, so half-transparent edge pixels are treated as
                    // border.
                    if (alpha >= 255) {
                        top = Math.min(top, y);
                        bottom = Math.max(bottom, y);
                        leftMost = Math.min(leftMost, x);
                        rightMost = Math.max(rightMost, x);
                    }
                }
            }
            // Example: in a 10x10 bitmap whose opaque pixels fill rows 2..7 and columns 3..8, the
            // result is [2, 10-7-1=2, 3, 10-8-1=1]. With no opaque pixel at all, the result is
            // [height, height-1, width, width-1].
            borderLengths.add(top);
            borderLengths.add((height - bottom) - 1);
            borderLengths.add(leftMost);
            borderLengths.add((width - rightMost) - 1);
        } catch (Exception e) {
            // A null bitmap fails before any add, so callers can get an empty list instead of four
            // values.
            e.printStackTrace();
        }
        return borderLengths;
    }
}
