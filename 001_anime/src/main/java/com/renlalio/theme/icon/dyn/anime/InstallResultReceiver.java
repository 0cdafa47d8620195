/*
 * A broadcast receiver whose onReceive takes no action on any intent it is given.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
