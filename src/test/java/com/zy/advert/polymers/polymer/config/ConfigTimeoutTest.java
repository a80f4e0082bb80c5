/*
 * Checks that a config request that timed out does not disturb the next one. A ServerSocket on the
 * configured port accepts connections and never answers, so the first request fails with "request
 * out time!". Closing the socket and running the looper lets that request's late failure pass
 * before the next request starts. A local server then serves a config with nothing for the app
 * key, and the second request must fail once. After the main looper is moved 3 seconds ahead, that
 * request's timeout must not add a second answer.
 */
package com.zy.advert.polymers.polymer.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.zy.advert.polymers.polymer.callback.InitCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import launcher.AppLauncher;
import stubserver.AggregationServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigTimeoutTest {

    /**
     * Each answer adds one entry: "success" for a success, or the failure message. The list's size
     * therefore counts how many times a request was answered.
     */
    private static InitCallBack recordTo(final List<String> answers) {
        return new InitCallBack() {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onFail(String msg) {
                answers.add(msg);
            }
        };
    }

    /**
     * After a request that timed out, the next one is answered, once: its failure (a config
     * without splash) is not followed by the timeout's while the follow-up request is in flight.
     */
    @Test
    public void requestAfterATimeoutIsAnsweredOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("zy_server_url");
        List<String> first = new ArrayList<>();
        // Accepts connections and never answers.
        ServerSocket silent = new ServerSocket(URI.create(url).getPort(), 50, InetAddress.getLoopbackAddress());
        ConfigManager.getInstance().requestConfig(app, recordTo(first), "configTag");
        for (int i = 0; i < 50 && first.isEmpty(); i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(1, first.size());
        // Only the end of the message is checked, so any prefix the manager adds is allowed.
        assertTrue(first.get(0).endsWith("request out time!"));
        silent.close();
        for (int i = 0; i < 10; i++) {
            AppLauncher.runLooper(100); // the late failure of the timed-out request
        }

        File config = File.createTempFile("config", ".json");
        config.deleteOnExit();
        // The app key maps to an empty object, so the served config has no splash sources.
        Files.write(config.toPath(), "{\"YOUR_APP_KEY_2\": {}}".getBytes());
        AggregationServer server = AppLauncher.startServer(config.getPath());
        try {
            List<String> second = new ArrayList<>();
            ConfigManager.getInstance().requestConfig(app, recordTo(second), "configTag");
            for (int i = 0; i < 50 && second.isEmpty(); i++) {
                AppLauncher.runLooper(100);
            }
            assertEquals(1, second.size());
            // The 3 s pass at once, while the follow-up (splash) request has not answered yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            for (int i = 0; i < 10; i++) {
                AppLauncher.runLooper(100);
            }
            // The timeout must find the request already answered and add nothing.
            assertEquals(1, second.size());
        } finally {
            server.stop();
        }
    }
}
