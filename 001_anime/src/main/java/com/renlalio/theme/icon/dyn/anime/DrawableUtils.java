/*
 * Builds and converts the Drawables used for generated icons. It layers a main icon, a tint
 * background and a character image, makes solid-color and resized bitmap drawables, and measures
 * or fades drawables. combineDrawables reads all its settings from static fields of MainActivity:
 * the tint color, the opacity, the paddings, the tint-source flags and the shared transparent
 * layer trans, so those fields must be set before it is called. Several helpers convert between
 * Drawable and Bitmap through drawableToBitmap and bitmapToDrawable. ICON_RES fixes the side
 * length of the color fills and the padding cap in maxDP.
 */
package com.renlalio.theme.icon.dyn.anime;

import static com.renlalio.theme.icon.dyn.anime.MainActivity.ICON_RES;
import static com.renlalio.theme.icon.dyn.anime.MainActivity.ICON_TINT_COLOR;
import static com.renlalio.theme.icon.dyn.anime.MainActivity.appIconTintAsCharMain;
import static com.renlalio.theme.icon.dyn.anime.MainActivity.appIconTintAsIconMain;
import static com.renlalio.theme.icon.dyn.anime.MainActivity.opacityForAppBG;
import static com.renlalio.theme.icon.dyn.anime.MainActivity.paddingForCH;
import static com.renlalio.theme.icon.dyn.anime.MainActivity.paddingFromSpinner;
import static com.renlalio.theme.icon.dyn.anime.MainActivity.trans;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.palette.graphics.Palette;

public class DrawableUtils {

    /**
     * Returns four stacked layers, from bottom to top: trans, the main icon, the tint background
     * and the character image. The background is therefore drawn over the main icon and under the
     * character.
     */
    public static Drawable combineDrawables(Context context, Drawable drawableMain, Drawable drawableCH) {
        Log.d("DEBUGMEEEEEEEE", ":combineDrawables");

        Drawable bgDrawable = createColorDrawable(context.getResources() , ICON_TINT_COLOR, opacityForAppBG);

        // Both flag checks run in order, so when both flags are set the character's dominant color
        // wins; Palette falls back to black when it finds no dominant swatch.
        if (appIconTintAsIconMain) {
            int dominantColor = Palette.from(drawableToBitmap(drawableMain)).generate().getDominantColor(Color.BLACK);
            bgDrawable = createColorDrawable(context.getResources(), dominantColor, opacityForAppBG);
        }

        if (appIconTintAsCharMain) {
            int dominantColor = Palette.from(drawableToBitmap(drawableCH)).generate().getDominantColor(Color.BLACK);
            bgDrawable = createColorDrawable(context.getResources(), dominantColor, opacityForAppBG);
        }

        // The smaller intrinsic side of the main icon sets one square size for every layer; for
        // example, a 192×180 icon gives 180.
        final int drawableSize = Math.min(drawableMain.getIntrinsicWidth(), drawableMain.getIntrinsicHeight());

        // trans is a shared static drawable, so each call overwrites its bounds. Bounds are set
        // only after the Palette steps above, because drawableToBitmap resets each drawable's
        // bounds to its intrinsic size.
        trans.setBounds(0, 0, drawableSize, drawableSize);
        bgDrawable.setBounds(0, 0, drawableSize, drawableSize);
        drawableMain.setBounds(0, 0, drawableSize, drawableSize);
        drawableCH.setBounds(0, 0, drawableSize, drawableSize);

        Drawable[] layers = new Drawable[4];
        layers[0] = trans;
        layers[1] = drawableMain;
        layers[2] = bgDrawable;
        layers[3] = drawableCH;

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        // Padding percentages are relative to half the icon size; negative insets enlarge the layer
        int mainIconRealPaddingForSpinner = (int) ((paddingFromSpinner / 100.0) * (drawableSize / 2.0));
        // For example, with drawableSize 192 and paddingFromSpinner 50, half the size is 96 and
        // the padding is 48 px; the (int) cast truncates any fraction.
        int CharIconRealPadding = (int) ((drawableSize / 2.0) * (paddingForCH / 100.0));

        // After negation, an inset of -48 makes that layer spill 48 px past each edge, so it is
        // drawn 288 px wide over 192 px bounds.
        mainIconRealPaddingForSpinner *= -1;
        CharIconRealPadding *= -1;

        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, mainIconRealPaddingForSpinner, mainIconRealPaddingForSpinner, mainIconRealPaddingForSpinner, mainIconRealPaddingForSpinner);
        layerDrawable.setLayerInset(2, 0, 0, 0, 0);
        layerDrawable.setLayerInset(3, CharIconRealPadding, CharIconRealPadding, CharIconRealPadding, CharIconRealPadding);

        return layerDrawable;
    }

    /**
     * Stacks only the character image over the main icon, both at the main icon's square size. It
     * adds no insets and no background, and it uses none of the MainActivity settings.
     */
    public static Drawable combineDrawablesMask(Context context, Drawable drawableMain, Drawable drawableCH) {
        Log.d("DEBUGMEEEEEEEE", ":combineDrawables");

        final int drawableSize = Math.min(drawableMain.getIntrinsicWidth(), drawableMain.getIntrinsicHeight());

        drawableMain.setBounds(0, 0, drawableSize, drawableSize);
        drawableCH.setBounds(0, 0, drawableSize, drawableSize);

        Drawable[] layers = new Drawable[2];

        layers[0] = drawableMain;
        layers[1] = drawableCH;

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 0, 0, 0);

        return layerDrawable;
    }

    /**
     * Makes a square fill of the given color with its alpha replaced by the opacity percentage.
     * For example, 50 gives 0.5 × 255 = 127.5, truncated to 127, and values outside 0–100 clamp to
     * 0 or 255. The variable alpha holds the whole ARGB color.
     */
    public static Drawable createColorDrawable(Resources resources, int colorInt, int opacityPercentage) {
        int alpha = Color.argb(Math.max(0, Math.min(255, (int) (((double) opacityPercentage / 100) * 255))),
                Color.red(colorInt),
                Color.green(colorInt),
                Color.blue(colorInt));
        return convertColorDrawableToDrawable(resources, new ColorDrawable(alpha));
    }

    /**
     * Paints the color into an ICON_RES × ICON_RES bitmap, so the result has a real intrinsic
     * size, which a ColorDrawable lacks.
     */
    public static Drawable convertColorDrawableToDrawable(Resources resources, ColorDrawable colorDrawable) {
        int colorInt = colorDrawable.getColor();
        Bitmap bitmap = Bitmap.createBitmap(ICON_RES, ICON_RES, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(colorInt); // Fill the canvas with the specified color
        return new BitmapDrawable(resources, bitmap);
    }

    /**
     * Renders any drawable at its intrinsic size into a new ARGB_8888 bitmap. The intrinsic width
     * and height must be positive or createBitmap throws, and the drawable's bounds stay set to
     * that size afterwards.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

        if (drawable instanceof BitmapDrawable) {
            drawable.draw(canvas);
        } else {
            // The save/restore pair limits the anti-alias and bitmap-filter draw filter to this
            // one draw. The filter clears no flags and sets both.
            int saveCount = canvas.save();
            canvas.setDrawFilter(new PaintFlagsDrawFilter(
                    0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            drawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
        return bitmap;
    }

    /**
     * Returns the largest padding per side, in dp, that fits an ICON_RES-pixel icon: two pixels
     * are kept back, the rest is converted to dp and then halved for the two sides. For example,
     * if ICON_RES were 194 on a 480 dpi screen, the scale of 3 gives (192 / 3) / 2 = 32 dp.
     */
    public static int maxDP() {
        Log.d("DEBUGMEEEEEEEE", ":maxDP");
        // Get the screen density of the device
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float screenDensity = displayMetrics.densityDpi;

        // Calculate the scale factor
        float scaleFactor = screenDensity / 160f;

        // Calculate the size of the icon in DP
        int sizeInDP = (int) (((ICON_RES - 2) / scaleFactor) / 2);

        return sizeInDP;
    }

    /**
     * Wraps a mutable ARGB_8888 copy, so the returned drawable does not share pixels with the
     * caller's bitmap.
     */
    public static Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
        Log.d("DEBUGMEEEEEEEE", ":bitmapToDrawable");
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Grows a drawable outward by paddingDP on every side through negative insets. The padding is
     * capped by maxDP, converted to pixels, then capped at the intrinsic width minus 2. For
     * example, 20 dp at density 3 is 60 px, which is cut to 46 px for a 48 px wide drawable.
     */
    public static Drawable addNegativePaddingOld(Drawable drawable, int paddingDP) {
        Log.d("DEBUGMEEEEEEEE", ":addNegativePadding");
        // Get the device's density in DP
        float density = Resources.getSystem().getDisplayMetrics().density;

        //cap to max DP
        if (paddingDP > maxDP()) paddingDP = maxDP();

        // Calculate the equivalent padding value in pixels
        int paddingPixels = (int) (paddingDP * density);

        // Check if the padding exceeds the drawable size
        if (paddingPixels >= drawable.getIntrinsicWidth()) {
            // If the padding exceeds the size, set it to the maximum size
            paddingPixels = drawable.getIntrinsicWidth() - 2;
        }

        // Create a new InsetDrawable with the calculated padding
        return new InsetDrawable(drawable, -paddingPixels, -paddingPixels, -paddingPixels, -paddingPixels);
    }

    /**
     * Round-trips through a bitmap so that BitmapUtils.resizeToFitMaxRes works on pixels, and
     * returns a mutable copy made by bitmapToDrawable.
     */
    public static Drawable resizeToFitMaxRes(Context context, Drawable drawable) {
        Bitmap bitmap = drawableToBitmap(drawable);
        bitmap = BitmapUtils.resizeToFitMaxRes(bitmap);
        return bitmapToDrawable(context, bitmap);
    }

    /**
     * Puts a solid color layer behind the drawable. All three bounds are set to the drawable's
     * intrinsic size, since the ColorDrawable has no size of its own.
     */
    public static Drawable addBackgroundColor(Drawable drawable, int backgroundColor) {
        Log.d("DEBUGMEEEEEEEE", ":addBackgroundColor");
        ColorDrawable backgroundDrawable = new ColorDrawable(backgroundColor);

        Drawable[] layers = new Drawable[2];
        layers[0] = backgroundDrawable;
        layers[1] = drawable;

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        layerDrawable.setBounds(0, 0, width, height);
        drawable.setBounds(0, 0, width, height);
        backgroundDrawable.setBounds(0, 0, width, height);

        return layerDrawable;
    }

    /**
     * Measures in pixels. Null gives 0, and a BitmapDrawable gives its bitmap's pixel width rather
     * than its density-scaled intrinsic width. A LayerDrawable gives its widest layer, and any
     * other drawable gives its intrinsic width, which may be -1.
     */
    public static int getDrawableWidth(Drawable drawable) {
        if (drawable == null) {
            return 0;
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap().getWidth();
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            return getLayerDrawableWidth(layerDrawable);
        } else {
            return drawable.getIntrinsicWidth();
        }
    }

    /**
     * Recurses through nested layers and keeps the maximum, starting from 0. An empty
     * LayerDrawable, or one whose layers all report -1, therefore gives 0, and layer insets are
     * not counted.
     */
    private static int getLayerDrawableWidth(LayerDrawable layerDrawable) {
        int maxWidth = 0;
        int layerCount = layerDrawable.getNumberOfLayers();

        for (int i = 0; i < layerCount; i++) {
            Drawable layerDrawableItem = layerDrawable.getDrawable(i);
            int layerWidth = getDrawableWidth(layerDrawableItem);

            if (layerWidth > maxWidth) {
                maxWidth = layerWidth;
            }
        }

        return maxWidth;
    }

    /**
     * Clamps the percentage to 0–100 and scales it to 0–255, truncating; for example, 40 gives
     * 102. mutate() first gives the drawable its own state, so the alpha does not reach other
     * drawables loaded from the same resource.
     */
    public static Drawable applyOpacity(float opacityPercentage, Drawable drawable) {
        int alpha = (int) ((Math.max(0, Math.min(opacityPercentage, 100)) / 100.0) * 255.0);

        Drawable mutableDrawable = drawable.mutate();
        mutableDrawable.setAlpha(alpha);

        return mutableDrawable;
    }

}
