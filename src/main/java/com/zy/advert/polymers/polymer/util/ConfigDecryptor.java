package com.zy.advert.polymers.polymer.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the config the server sends: AES/ECB/PKCS5Padding over standard Base64 text. The key is
 * the UTF-8 bytes of a 32-character hash, so AES-256.
 */
public class ConfigDecryptor {

    private ConfigDecryptor(){ }

    /**
     * Throws when the data is not Base64 or the key does not match (bad padding).
     */
    public static String decrypt(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
