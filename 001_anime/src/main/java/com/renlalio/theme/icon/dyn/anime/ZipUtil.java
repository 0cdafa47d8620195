/*
 * Packs every regular file under a directory tree into one zip archive, naming each entry by its
 * path below the source directory with '/' between folders. zipDirectory opens the output streams
 * and hands the root to the recursive addFilesToZip, which writes each file's bytes as its own
 * entry. An IOException is printed, not rethrown.
 */
package com.renlalio.theme.icon.dyn.anime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    public static void zipDirectory(String sourceDirectoryPath, String zipFilePath) {
        try {
            FileOutputStream fos = new FileOutputStream(zipFilePath);
            ZipOutputStream zipOut = new ZipOutputStream(fos);

            File dir = new File(sourceDirectoryPath);
            // An empty prefix leaves the root folder's own name out of entry names, so
            // root/a/b.txt becomes the entry a/b.txt.
            String relativePath = "";
            addFilesToZip(dir, zipOut, relativePath);

            zipOut.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void addFilesToZip(File source, ZipOutputStream zipOut, String relativePath) throws IOException {
        byte[] buffer = new byte[1024];

        for (File file : source.listFiles()) {
            // Folders get no entry of their own; each level only extends the prefix, so an empty
            // subfolder leaves nothing in the archive.
            if (file.isDirectory()) {
                addFilesToZip(file, zipOut, relativePath + file.getName() + "/");
            } else {
                String entryName = relativePath + file.getName();
                zipOut.putNextEntry(new ZipEntry(entryName));

                try (FileInputStream fis = new FileInputStream(file)) {
                    int len;
                    while ((len = fis.read(buffer)) > 0) {
                        zipOut.write(buffer, 0, len);
                    }
                }

                zipOut.closeEntry();
            }
        }
    }
}
