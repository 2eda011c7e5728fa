package com.garteno.drivermanager.bluetooth.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 说明：车辆蓝牙钥匙报文的 AES 加解密（AES/CBC/PKCS5Padding）。key and iv are 16 characters each
 * (AES-128), taken as their UTF-8 bytes. A payload of up to 15 bytes encrypts to one 16-byte
 * block, which is what the key protocol sends between its 2-byte header and its checksum; the car's
 * 16-byte replies decrypt back to their payload, e.g. {0x03, 0x01} for "authenticated".
 */
public class CXAESUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * @return the cipher text (a multiple of 16 bytes), or null when key/iv are unusable
     */
    public static byte[] encrypt(byte[] data, String key, String iv) {
        return doFinal(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    /**
     * @return the plain payload, or null when the block does not decrypt (wrong key, bad padding,
     * length not a multiple of 16)
     */
    public static byte[] decrypt(byte[] data, String key, String iv) {
        return doFinal(Cipher.DECRYPT_MODE, data, key, iv);
    }

    private static byte[] doFinal(int mode, byte[] data, String key, String iv) {
        if (data == null || key == null || iv == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
