package com.zy.advert.polymers.polymer.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.zy.advert.basics.utils.Cache;
import com.zy.advert.basics.utils.Constant;
import com.zy.advert.polymers.polymer.util.ConfigDecryptor;
import com.zy.advert.polymers.polymer.util.HashUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class ConfigKeyTest {

    /** Encrypted as the server does: AES/ECB/PKCS5Padding, the key's UTF-8 bytes, standard Base64. */
    private static String encrypt(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** A config decrypts only with its own key; with a wrong one decrypt throws and no config is kept. */
    @Test
    public void configIsKeptOnlyWhenItsKeyDecryptsIt() throws Exception {
        String signKey = HashUtil.hash("50001" + Constant.USER_ID + "YOUR_APP_KEY_2");
        String wrongSignKey = HashUtil.hash("50002" + Constant.USER_ID + "YOUR_APP_KEY_2");
        String data = encrypt(HashUtil.hash(signKey + "YOUR_APP_KEY_2"), "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{}}");
        try {
            ConfigDecryptor.decrypt(HashUtil.hash(wrongSignKey + "YOUR_APP_KEY_2"), data);
            fail("decrypted with a wrong key");
        } catch (Exception expected) {
        }

        Application app = RuntimeEnvironment.getApplication();
        Cache.getInstance(app).put("configCacheKey", data);
        Cache.getInstance(app).put("configSignKey", wrongSignKey);
        assertNull(ConfigManager.getInstance().getConfig(app));
        Cache.getInstance(app).put("configSignKey", signKey);
        assertEquals("200", ConfigManager.getInstance().getConfig(app).getCode());
    }
}
