package com.renlalio.theme.icon.dyn.anime;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    /**
     * The packages that have a launcher activity, each once. The list is new on every call, since
     * callers remove from it.
     */
    public static List<String> getAllLaunchableApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<String> packages = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            // An app with several launcher activities yields one ResolveInfo for each; the
            // contains check keeps its package once, in the order first seen.
            if (!packages.contains(info.activityInfo.packageName)) {
                packages.add(info.activityInfo.packageName);
            }
        }
        return packages;
    }
}
