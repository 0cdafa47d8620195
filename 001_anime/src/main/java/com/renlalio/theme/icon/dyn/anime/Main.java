/*
 * Gets the key and certificate out of the PKCS12 keystore, then makes one pass over the input zip
 * that hashes each file entry into a manifest section and hashes that section into the signature
 * file. The output gets the three META-INF entries first, then a second pass copies every file
 * entry. One MessageDigest serves all hashes, and each entry is held whole in memory. Directory
 * entries are skipped in both passes, so the output holds only files.
 */
package com.renlalio.theme.icon.dyn.anime;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Signs a zip as an APK with a JAR (v1) signature: META-INF/MANIFEST.MF holds the SHA-256 digest
 * of each entry, CERT.SF the digests of the manifest and of each of its sections, and CERT.RSA the
 * signature block of CERT.SF.
 */
public class Main {
    // The password that the build gives the template's keystore (002_pack's pom)
    private static final char[] PASSWORD = "android".toCharArray();

    /**
     * The key is taken from the PKCS12 keystore under the alias, or its first alias when that is
     * null.
     */
    public static void SignAPK(String keystorePath, String alias, String inputPath, String outputPath) throws Exception {
        // The provider is added only when none is registered under that name, so repeated calls
        // register it once.
        if (Security.getProvider("SC") == null) Security.addProvider(new BouncyCastleProvider());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystorePath)) {
            // The same password opens the store here and the key below.
            keyStore.load(in, PASSWORD);
        }
        // With a null alias the store's first alias is used; an empty store makes nextElement
        // throw.
        if (alias == null) alias = keyStore.aliases().nextElement();
        KeySet keySet = new KeySet();
        keySet.publicKey = (X509Certificate) keyStore.getCertificate(alias);
        keySet.privateKey = (PrivateKey) keyStore.getKey(alias, PASSWORD);
        keySet.signatureAlgorithm = "SHA256withRSA";

        // digest(byte[]) resets the digest after each hash, so one instance can serve every entry
        // without state carrying over.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        StringBuilder manifest = new StringBuilder("Manifest-Version: 1.0\r\nCreated-By: 1.0 (Android)\r\n\r\n");
        StringBuilder sections = new StringBuilder();
        try (ZipFile zip = new ZipFile(inputPath); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outputPath))) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                if (entry.isDirectory()) continue;
                // For example, an entry res/a.png gives "Name: res/a.png", its Base64 SHA-256
                // line, then a blank line.
                String section = section(entry.getName(), digest.digest(read(zip, entry)));
                manifest.append(section);
                // The signature file hashes the exact bytes of each manifest section, trailing
                // blank line included, so both must use the text built by section().
                sections.append(section(entry.getName(), digest.digest(section.getBytes(StandardCharsets.UTF_8))));
            }
            byte[] manifestBytes = manifest.toString().getBytes(StandardCharsets.UTF_8);
            byte[] signatureFile = ("Signature-Version: 1.0\r\nCreated-By: 1.0 (Android)\r\nSHA-256-Digest-Manifest: "
                    + Base64.encode(digest.digest(manifestBytes)) + "\r\n\r\n" + sections).getBytes(StandardCharsets.UTF_8);
            // The signature entries are written before any copied entry.
            put(out, "META-INF/MANIFEST.MF", manifestBytes);
            put(out, "META-INF/CERT.SF", signatureFile);
            put(out, "META-INF/CERT.RSA", SignatureBlockGenerator.generate(keySet, signatureFile));
            // A second pass rereads each entry rather than keeping the first pass's bytes.
            for (ZipEntry entry : Collections.list(zip.entries())) {
                if (entry.isDirectory()) continue;
                put(out, entry.getName(), read(zip, entry));
            }
        }
    }

    private static String section(String name, byte[] digest) {
        return "Name: " + name + "\r\nSHA-256-Digest: " + Base64.encode(digest) + "\r\n\r\n";
    }

    private static byte[] read(ZipFile zip, ZipEntry entry) throws IOException {
        try (InputStream in = zip.getInputStream(entry)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reading stops at the end of the stream, when read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return bytes.toByteArray();
        }
    }

    private static void put(ZipOutputStream out, String name, byte[] data) throws IOException {
        // Only the name is carried into the new entry, so it takes ZipOutputStream's default
        // method.
        out.putNextEntry(new ZipEntry(name));
        out.write(data);
        out.closeEntry();
    }
}
