/*
 * Writes a string as <fileName>.xml into main/assets under MainActivity.cacheRenlalioIconPack,
 * creating the folder first. It returns true on success and false after an IOException.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class XmlFileUtil {

    public static boolean saveTextAsXml(String content, String fileName) {
        Log.d("DEBUGMEEEEEEEE", ":saveTextAsXml");
        File directory = new File(MainActivity.cacheRenlalioIconPack + "/main/assets");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, fileName + ".xml");
        try {
            // Opening without append truncates any existing file with the same name.
            FileOutputStream fos = new FileOutputStream(file);
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            fos.write(content.getBytes());
            fos.flush();
            fos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
