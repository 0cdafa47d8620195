package com.renlalio.theme.icon.dyn.anime.util;

import android.content.IIntentReceiver;
import android.content.IIntentSender;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * An IIntentSender that hands only the sent intent on, such as the package installer's result.
 */
public abstract class IIntentSenderAdaptor extends IIntentSender.Stub {
    public abstract void send(Intent intent);

    /**
     * Every argument but the intent is dropped: the code and options are ignored and
     * finishedReceiver is never called back.
     */
    @Override
    public void send(int code, Intent intent, String resolvedType, IBinder whitelistToken, IIntentReceiver finishedReceiver, String requiredPermission, Bundle options) {
        send(intent);
    }
}
