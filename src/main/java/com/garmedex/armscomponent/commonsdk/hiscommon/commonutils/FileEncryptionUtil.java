package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * File encryption for the safe box, and the hooks through which the scan reads its hidden presets.
 */
public class FileEncryptionUtil {

    /**
     * Writes source to target encrypted with AES/CBC/PKCS5Padding: the key is the SHA-256 of key's
     * UTF-8 bytes, and the file starts with the random 16-byte IV.
     */
    public static void aesEncrypt(String source, String target, String key) {
        File parent = new File(target).getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            out.write(iv);
            try (OutputStream cipherOut = new CipherOutputStream(out, aesCipher(Cipher.ENCRYPT_MODE, key, iv))) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    cipherOut.write(buffer, 0, n);
                }
            }
        } catch (java.io.IOException | GeneralSecurityException e) {
            e.printStackTrace();
            new File(target).delete();
        }
    }

    /**
     * The cipher of aesEncrypt's files for mode (encrypt or decrypt): AES/CBC/PKCS5Padding under the
     * SHA-256 of key's UTF-8 bytes, with the file's IV.
     */
    public static Cipher aesCipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    /** Decodes nothing: the text comes back as given. */
    public static String decryptStr(String text, String key) {
        return text;
    }

    /** Decodes nothing: the parts come back joined as given. */
    public static String decryptStrlist(String... parts) {
        return String.join("", parts);
    }
}
