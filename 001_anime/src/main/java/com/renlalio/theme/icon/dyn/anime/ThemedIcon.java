/*
 * Pairs a package name with an icon bitmap. Both fields are final and set once through the
 * package-private constructor, which takes the name first, and are only read afterward.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.graphics.Bitmap;

public class ThemedIcon {
    private final Bitmap iconBitmap;
    private final String packageName;

    ThemedIcon(String packageName, Bitmap iconBitmap) {
        this.packageName = packageName;
        this.iconBitmap = iconBitmap;
    }

    public String getPKGName() {
        return this.packageName;
    }

    public Bitmap getIconBitmap() {
        return this.iconBitmap;
    }
}
