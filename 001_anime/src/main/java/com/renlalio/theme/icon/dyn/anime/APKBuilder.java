/*
 * Packages generated themed icons into an installable icon-pack APK. saveAPK first has
 * PrepareXMLFile write an appfilter XML and one PNG per icon. It then zips the prepared main
 * folder into a timestamped archive and signs it with the cached keystore. Icon file names come
 * from the shared MainActivity.num counter. Each component entry needs the app's launcher
 * activity, which the PackageManager helpers at the bottom look up.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class APKBuilder {
    public static File saveAPK(Context c, IconPack ip) {
        //save XML AND PNGs
        Log.d("DEBUGMEEEEEEEE",":saveAPK");
        // Without the prepared pack folder nothing can be built, so null is returned before any
        // file is written.
        if(!MainActivity.cacheRenlalioIconPack.exists())
            return null;

        File cacheRenlalioIconPackRS = MainActivity.cacheRenlalioIconPackRS;
        if(!cacheRenlalioIconPackRS.exists())
            cacheRenlalioIconPackRS.mkdirs();
        // If writing the XML fails, the build stops with null and no archive is made.
        boolean save = PrepareXMLFile(c,ip.getThemedIcons());
        if(!save)
            return null;

        File saveFileIconPack = null;int blur = MainActivity.blurBG ? 1 : 0;
        Date date = new Date() ;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String text = dateFormat.format( date );
        // The name encodes settings, e.g. ICON_RES 192, corners 12, padding 4 and 2, blur on gives
        // "RenlalioIconPack-192px-D<stamp>-C12dpBZ4dpCZ2B1.apk".
        String naming = "RenlalioIconPack-" + MainActivity.ICON_RES + "px-D" + text  + "-C" + MainActivity.roundedsSpinner + "dp" +  "BZ" + MainActivity.paddingFromSpinner + "dp" + "CZ" + MainActivity.paddingForCH + "B" + blur + ".apk";
        if(MainActivity.squircle)
        {
            // For example, radius 12 turns "-C12dp" into "-CXdp".
            naming = naming.replace("C" + MainActivity.roundedsSpinner,"CX");
        }
        //CX = Corners [Squircle]
        File apkReplaceMent = new File(cacheRenlalioIconPackRS,naming);
        ZipUtil.zipDirectory(new File(MainActivity.cacheRenlalioIconPack + "/main/").getPath(),  apkReplaceMent.getPath());
        // The signed output drops the Renlalio prefix from the name, so the signed and unsigned
        // archives sit side by side in the same folder.
        saveFileIconPack = new File(cacheRenlalioIconPackRS,naming.replace("RenlalioIconPack-","IconPack-"));
        try {
            Main.SignAPK( MainActivity.cacheRenlalioIconPack + "/key.jks",null,apkReplaceMent.getAbsolutePath(),saveFileIconPack.getAbsolutePath());
        } catch (Exception ee)
        {
            // Signing failed: fall back to the unsigned archive
            saveFileIconPack = apkReplaceMent;
        }
        return saveFileIconPack;
    }

    /**
     * Builds the appfilter text and saves it through XmlFileUtil: a fixed header of mask, back,
     * scale and Nova category entries, then one item per themed icon. The list is drained from its
     * end, so the items appear in reverse order and the list is empty afterwards. An empty list
     * skips the header and saves an empty string.
     */
    private static boolean PrepareXMLFile(Context c, List<ThemedIcon> pk) {
        //save XML AND PNGs
        Log.d("DEBUGMEEEEEEEE",":PrepareXMLFile");
        String xml = "";
        if (pk.size() > 0) {
            xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <resources> <iconback img1=\"iconback\" /> <iconmask img1=\"iconmask\" /> <scale factor=\"0.64\" /> <!-- Nova Launcher Stuff --> <item component=\":BROWSER\" drawable=\"browser\" /> <item component=\":CALCULATOR\" drawable=\"calculator\" /> <item component=\":CALENDAR\" drawable=\"calendar\" /> <item component=\":CAMERA\" drawable=\"camera\" /> <item component=\":CLOCK\" drawable=\"clock\" /> <item component=\":CONTACTS\" drawable=\"contacts\" /> <item component=\":EMAIL\" drawable=\"email\" /> <item component=\":GALLERY\" drawable=\"gallery\" /> <item component=\":PHONE\" drawable=\"phone\" /> <item component=\":SMS\" drawable=\"messaging\" /> <item component=\":LAUNCHER_ACTION_APP_DRAWER\" drawable=\"app_drawer\" />";
            while (pk.size() > 0) {
                ThemedIcon appi = pk.remove(pk.size() - 1);
                String pn = appi.getPKGName();
                Bitmap ch = appi.getIconBitmap();
                String na = saveBitmapPNGToDawablesFolder(ch);
                // The icon of the package whose name contains GEN_PKG is also stored as packicon,
                // on top of its numbered copy.
                if (pn.contains(MainActivity.GEN_PKG)) {
                    saveIconPackImage(ch);
                }
                // The component is rebuilt as package plus the activity suffix, which keeps its
                // leading ".": getLauncherActivityName strips the package prefix, so a fully
                // qualified activity name round-trips.
                xml = xml + "<item component=\"ComponentInfo{" + pn + "/" + pn + APKBuilder.getLauncherActivityName(c, pn) + "}\" drawable=\"" + na + "\" />";
            }
            xml = xml + "</resources>";
        }
        return XmlFileUtil.saveTextAsXml(xml, "appfilter");
    }



    /**
     * Names each PNG from the shared counter and then advances it. For example, num 5 gives
     * "ico005" and leaves num at 6, so successive calls get distinct names.
     */
    private static String saveBitmapPNGToDawablesFolder(Bitmap ch) {
        Log.d("DEBUGMEEEEEEEE",":saveBitmapPNGToDawablesFolder");
        String fileName = "ico" + getNumName999(MainActivity.num);
        ++MainActivity.num;
        FileUtils.saveBitmapIconPNG(ch, fileName);
        return fileName;
    }

    private static void saveIconPackImage(Bitmap ch) {
        Log.d("DEBUGMEEEEEEEE",":saveIconPackImage");
        String fileName = "packicon";
        FileUtils.saveBitmapIconPNG(ch, fileName);
    }

    /**
     * Zero-pads to three digits: 7 gives "007" and 42 gives "042". From 100 up the number is used
     * as is, so 1000 gives "1000".
     */
    private static String getNumName999(int num1) {
        String numName = "000";
        if (num1 < 10)
            numName = "00" + num1;
        if (num1 > 9 && num1 < 100)
            numName = "0" + num1;
        if (num1 > 99)
            numName = "" + num1;
        return numName;
    }

    /**
     * Returns the launcher activity's name with the package name removed. For example, package
     * com.a.b with activity com.a.b.ui.Main gives ".ui.Main". The MAIN/LAUNCHER query is tried
     * first; if it resolves nothing, the launch-intent lookup is used, and requireNonNull throws
     * NullPointerException when that also finds nothing.
     */
    public static String getLauncherActivityName(final Context context, final String packageName) {
        final PackageManager pm = context.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);

        final ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info != null && info.activityInfo != null) {
            return info.activityInfo.name.replace(packageName, "").replace("..", ".");
        } else {
            return Objects.requireNonNull(getLaunchableActivityName(context, packageName)).replace(packageName, "").replace("..", ".");
        }
    }

    /**
     * Returns the fully qualified activity of the package's launch intent. It returns null when
     * there is no launch intent or the activity cannot be found.
     */
    public static String getLaunchableActivityName(final Context context, final String packageName) {
        final PackageManager pm = context.getPackageManager();
        final Intent data = pm.getLaunchIntentForPackage(packageName);
        ComponentName cm = null;
        if (data != null) {
            cm = data.getComponent();
            try {
                final ActivityInfo info = pm.getActivityInfo(cm, 0);
                return info.name;
            } catch (final PackageManager.NameNotFoundException e) {
                e.printStackTrace();

            }

        }
        return null;
    }
}
