/*
 * Builds an IPackageInstaller proxy from the "package" service, wrapping both the package
 * manager's binder and the installer binder it returns, so calls on each go through Shizuku.
 */
package com.renlalio.theme.icon.dyn.anime.util;

import android.content.pm.IPackageInstaller;
import android.content.pm.IPackageManager;
import android.os.RemoteException;

import rikka.shizuku.ShizukuBinderWrapper;
import rikka.shizuku.SystemServiceHelper;

/**
 * System services reached through Shizuku, so that their calls run with Shizuku's identity.
 */
public class ShizukuSystemServerApi {
    public static IPackageInstaller PackageManager_getPackageInstaller() throws RemoteException {
        IPackageManager packageManager = IPackageManager.Stub.asInterface(new ShizukuBinderWrapper(SystemServiceHelper.getSystemService("package")));
        // The installer binder is wrapped again, since the one the manager returns would otherwise
        // be called from this process directly.
        return IPackageInstaller.Stub.asInterface(new ShizukuBinderWrapper(packageManager.getPackageInstaller().asBinder()));
    }
}
