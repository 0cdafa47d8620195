/*
 * Holds two drawables, an app icon and a character image, tied to a package name. The setters let
 * either image be replaced after construction, while the package name stays fixed.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.graphics.drawable.Drawable;

public class DrawOver {
    private Drawable appIcon;
    private final String pkg;
    private Drawable appChar;
    DrawOver(Drawable appRIc,Drawable appRChar, String pkn)
    {
        appIcon = appRIc;
        pkg = pkn;
        appChar = appRChar;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppChar(Drawable appChar) {
        this.appChar = appChar;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public Drawable getAppChar() {
        return appChar;
    }

    public String getPkn() {
        return pkg;
    }
}
