/*
 * A Drawable that paints a fully transparent rectangle of a fixed pixel size. The static factory
 * converts dp to pixels with the display density. Alpha and color filters are ignored because
 * nothing visible is drawn.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class TransparentDrawable extends Drawable {
    private final int height;
    private final Paint paint = new Paint();
    private final int width;

    public TransparentDrawable(int pixelWidth, int pixelHeight) {
        this.width = pixelWidth;
        this.height = pixelHeight;
        this.paint.setColor(Color.TRANSPARENT);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        // The stored size is used, not getBounds(), so the rectangle always starts at the canvas
        // origin.
        canvas.drawRect(0.0f, 0.0f, this.width, this.height, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    public static TransparentDrawable createTransparentDrawable(Resources resources, int widthInDp, int heightInDp) {
        // The cast truncates: 35 dp at density 2.625 is 91.875, which gives 91 px.
        int widthInPixels = (int) (widthInDp * resources.getDisplayMetrics().density);
        int heightInPixels = (int) (heightInDp * resources.getDisplayMetrics().density);
        return new TransparentDrawable(widthInPixels, heightInPixels);
    }
}
