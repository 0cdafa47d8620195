/*
 * Builds a PackageInstaller over any IPackageInstaller binder and a Session over any session
 * binder, and reads or writes SessionParams.installFlags, so a caller can drive installs through a
 * binder it chose rather than one from Context.
 */
package com.renlalio.theme.icon.dyn.anime.util;

import android.content.pm.IPackageInstaller;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInstaller;

/**
 * The hidden members of PackageInstaller, reachable once HiddenApiBypass has exempted them.
 */
public class PackageInstallerUtils {
    public static PackageInstaller createPackageInstaller(IPackageInstaller installer, String installerPackageName, String installerAttributionTag, int userId) {
        return new PackageInstaller(installer, installerPackageName, installerAttributionTag, userId);
    }

    public static PackageInstaller.Session createSession(IPackageInstallerSession session) {
        return new PackageInstaller.Session(session);
    }

    public static int getInstallFlags(PackageInstaller.SessionParams params) {
        return params.installFlags;
    }

    /**
     * Replaces the whole flag set; to add one flag, OR it with getInstallFlags first.
     */
    public static void setInstallFlags(PackageInstaller.SessionParams params, int newValue) {
        params.installFlags = newValue;
    }
}
