/*
 * Holds a process-wide static flag that starts false and a helper that shows or hides a view
 * through a weak reference. Hiding sets GONE, so the view also gives up its layout space.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.view.View;

import java.lang.ref.WeakReference;

public class StaticStuff {
    public static boolean bgsIsRunning = false;

    /**
     * Does nothing once the view has been collected.
     */
    public static void toggleVisibility(WeakReference<View> weakReference, boolean visible) {
        View view = weakReference.get();
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
