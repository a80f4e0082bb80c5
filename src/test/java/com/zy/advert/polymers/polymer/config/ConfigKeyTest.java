/*
 * Checks that a cached or fetched config is used only when its own key decrypts it. A minimal
 * config is encrypted under a key that HashUtil derives from a sign key, and decrypting with a key
 * derived from a different sign key must throw. ConfigManager.getConfig reads the cached data and
 * sign key: it gives null with the wrong sign key and the parsed config with the right one.
 * Finally, a local HttpServer on the configured port answers /config with text that is not a
 * config. The request must fail once, and both cache entries must stay unchanged.
 */
package com.zy.advert.polymers.polymer.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.pm.PackageManager;

import com.sun.net.httpserver.HttpServer;
import com.zy.advert.basics.utils.Cache;
import com.zy.advert.basics.utils.Constant;
import com.zy.advert.polymers.polymer.callback.InitCallBack;
import com.zy.advert.polymers.polymer.util.ConfigDecryptor;
import com.zy.advert.polymers.polymer.util.HashUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import launcher.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class ConfigKeyTest {

    /** Encrypted as the server does: AES/ECB/PKCS5Padding, the key's UTF-8 bytes, standard Base64. */
    private static String encrypt(String key, String text) throws Exception {
        // ECB with PKCS5 padding uses no IV, so the same key and text always give the same Base64
        // string. The key's UTF-8 bytes are used as they are, so they must be 16, 24 or 32 bytes
        // long or init throws InvalidKeyException.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * A config decrypts only with its own key; with a wrong one decrypt throws and no config is kept.
     * Fresh data that can't be decrypted fails the init and leaves the cached config in place.
     */
    @Test
    public void configIsKeptOnlyWhenItsKeyDecryptsIt() throws Exception {
        // Both sign keys hash the same user id and app key and differ only in the leading number,
        // so the AES keys derived from them differ too.
        String signKey = HashUtil.hash("50001" + Constant.USER_ID + "YOUR_APP_KEY_2");
        String wrongSignKey = HashUtil.hash("50002" + Constant.USER_ID + "YOUR_APP_KEY_2");
        // The AES key is the hash of the sign key followed by the app key; getConfig must derive
        // the same key from the cached sign key for the later assertion to pass.
        String data = encrypt(HashUtil.hash(signKey + "YOUR_APP_KEY_2"), "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{}}");
        try {
            // The catch accepts any exception type; only a normal return fails the test.
            ConfigDecryptor.decrypt(HashUtil.hash(wrongSignKey + "YOUR_APP_KEY_2"), data);
            fail("decrypted with a wrong key");
        } catch (Exception expected) {
        }

        Application app = RuntimeEnvironment.getApplication();
        // Seeds the cache with the encrypted data, first paired with the wrong sign key and then
        // with the right one.
        Cache.getInstance(app).put("configCacheKey", data);
        Cache.getInstance(app).put("configSignKey", wrongSignKey);
        // With the wrong sign key cached, the derived key cannot decrypt the data, and getConfig
        // gives null instead of throwing.
        assertNull(ConfigManager.getInstance().getConfig(app));
        Cache.getInstance(app).put("configSignKey", signKey);
        assertEquals("200", ConfigManager.getInstance().getConfig(app).getCode());

        // The port comes from the zy_server_url meta-data in the manifest, so the fake server
        // listens where ConfigManager connects.
        String url = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("zy_server_url");
        // Bound to the loopback address only; a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(url).getPort()), 0);
        server.createContext("/config", exchange -> {
            byte[] body = "not a config".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        final List<String> answers = new ArrayList<>();
        try {
            ConfigManager.getInstance().requestConfig(app, new InitCallBack() {
                @Override
                public void onSuccess() {
                    answers.add("success");
                }

                @Override
                public void onFail(String msg) {
                    answers.add("fail");
                }
            }, "configTag");
            // The callback is awaited by advancing the main looper, for up to 50 rounds of 100 ms.
            for (int i = 0; i < 50 && answers.isEmpty(); i++) {
                AppLauncher.runLooper(100);
            }
        } finally {
            // stop(0) shuts the server down at once, without waiting for open exchanges.
            server.stop(0);
        }
        // Comparing the list's string form checks both that there was one answer and that it was a
        // failure.
        assertEquals("[fail]", answers.toString());
        // The response that cannot be decrypted must not replace the cached data or the cached
        // sign key.
        assertEquals(data, Cache.getInstance(app).get("configCacheKey"));
        assertEquals(signKey, Cache.getInstance(app).get("configSignKey"));
    }
}
