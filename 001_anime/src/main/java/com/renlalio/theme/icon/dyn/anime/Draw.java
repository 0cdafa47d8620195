/*
 * Immutable holder that pairs a drawable with its source string and a flag telling whether it came
 * from the app's assets.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.graphics.drawable.Drawable;

public class Draw {
    private final Drawable drawable;
    private final String src;
    private final boolean fromAssets;

    Draw(Drawable d, String s,boolean isAssets)
    {
        drawable = d;
        src = s;
        fromAssets = isAssets;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getSrc() {
        return src;
    }

    public boolean isFromAssets() {
        return fromAssets;
    }
}
