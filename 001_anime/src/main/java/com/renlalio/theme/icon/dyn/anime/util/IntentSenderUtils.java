/*
 * Wraps an IIntentSender binder in a public IntentSender through its hidden constructor.
 */
package com.renlalio.theme.icon.dyn.anime.util;

import android.content.IIntentSender;
import android.content.IntentSender;

public class IntentSenderUtils {
    public static IntentSender newInstance(IIntentSender binder) {
        return new IntentSender(binder);
    }
}
