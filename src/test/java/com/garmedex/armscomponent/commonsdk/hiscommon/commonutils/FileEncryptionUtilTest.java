/*
 * Checks that the file encryption can be undone with standard AES. The stored file is a 16-byte IV
 * followed by AES/CBC/PKCS5 ciphertext, keyed by the SHA-256 of the passphrase's UTF-8 bytes.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileEncryptionUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void encryptedFileDecryptsWithTheSameKey() throws Exception {
        byte[] plain = new byte[20000];
        // Seed 7 makes the 20000 bytes the same on every run.
        new Random(7).nextBytes(plain);
        File source = tmp.newFile("photo.jpg");
        Files.write(source.toPath(), plain);
        // The box directory does not exist yet, so aesEncrypt has to create the parent itself.
        File target = new File(tmp.getRoot(), "box/photo.jpg123");

        FileEncryptionUtil.aesEncrypt(source.getPath(), target.getPath(), "safebox-key");

        byte[] stored = Files.readAllBytes(target.toPath());
        // The bytes after the IV differ from the plaintext, so the data is not stored as is.
        assertFalse(Arrays.equals(plain, Arrays.copyOfRange(stored, 16, 16 + plain.length)));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // A 32-byte digest, so the key is AES-256.
        byte[] key = MessageDigest.getInstance("SHA-256").digest("safebox-key".getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(Arrays.copyOfRange(stored, 0, 16)));
        // 20000 bytes pad to 20016, so the stored file is 20032 bytes, and decrypting everything
        // after the IV yields the plaintext exactly.
        assertArrayEquals(plain, cipher.doFinal(stored, 16, stored.length - 16));
    }
}
