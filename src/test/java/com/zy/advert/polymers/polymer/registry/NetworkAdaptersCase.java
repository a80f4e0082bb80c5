/*
 * Serves as the base for per-network adapter tests, where a subclass supplies a tag and formats.
 * The test cuts the shared server config down to that tag's sources in those formats, writes it to
 * a temp file, starts the server on it, and runs the app through the splash to MainActivity. It
 * waits for a fetch event for each format other than splash. It then requests a reward video, an
 * interstitial and a banner, and shows an interstitial video if one is prepared. Finally it waits
 * for a show event of each listed format in the server's tracked events.
 */
package com.zy.advert.polymers.polymer.registry;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.OC.SmartWoman.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zy.advert.polymers.polymer.ads.InterstitialVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import launcher.AppLauncher;
import stubserver.AggregationServer;

/**
 * Starts the app with a config naming only one network's sources of the given formats (adTypes),
 * then asks for each format; each must load and show through its adapter. One subclass per case.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class NetworkAdaptersCase {

    /**
     * Compared with each source's tag when filtering, and with the platform field of tracked
     * events.
     */
    private final String tag;
    private final String[] adTypes;
    /**
     * Kept in a field so that await can read the server's tracked events.
     */
    private AggregationServer server;

    NetworkAdaptersCase(String tag, String... adTypes) {
        this.tag = tag;
        this.adTypes = adTypes;
    }

    @Test
    public void eachFormatLoadsAndShowsThroughItsAdapter() throws Exception {
        // Read relative to the working directory; only the YOUR_APP_KEY_2 entry is used.
        JsonObject sources = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/config.json"))))
                .getAsJsonObject().getAsJsonObject("YOUR_APP_KEY_2");
        JsonObject only = new JsonObject();
        for (Map.Entry<String, JsonElement> list : sources.entrySet()) {
            // Formats that are not listed are dropped entirely rather than kept as empty lists.
            if (!Arrays.asList(adTypes).contains(list.getKey())) continue;
            JsonArray kept = new JsonArray();
            for (JsonElement source : list.getValue().getAsJsonArray()) {
                if (tag.equals(source.getAsJsonObject().get("tag").getAsString())) kept.add(source);
            }
            // A listed format with no sources for this tag still gets an empty list.
            only.add(list.getKey(), kept);
        }
        JsonObject apps = new JsonObject();
        apps.add("YOUR_APP_KEY_2", only);
        File config = File.createTempFile("config", ".json");
        config.deleteOnExit();
        Files.write(config.toPath(), apps.toString().getBytes());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server = AppLauncher.startServer(config.getPath());
        try {
            AppLauncher.startSplash();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, AppLauncher.awaitMainActivity(null))
                    .setup().get();
            for (String adType : adTypes) {
                // Splash gets no fetch wait; only its show is awaited below.
                if (!adType.equals("splash")) await("fetch", adType);
            }
            // All three requests are made whatever formats the case covers, but only the listed
            // formats are awaited.
            main.request_android_video("1");
            main.request_android_insert();
            main.request_android_banner();
            // show is called only when prepare reports an ad ready.
            if (InterstitialVideoAd.getInstance().prepare()) InterstitialVideoAd.getInstance().show();
            for (String adType : adTypes) {
                await("show", adType);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Polls up to 100 rounds and rescans every tracked event after each runLooper(100). It fails
     * with the tag, format and event type if no event matched.
     */
    private void await(String eventType, String adType) throws InterruptedException {
        boolean seen = false;
        for (int i = 0; i < 100 && !seen; i++) {
            AppLauncher.runLooper(100);
            for (Map<String, Object> event : server.trackedEvents()) {
                // The |= keeps seen true once any event matched; the scan of the events does not
                // stop early.
                seen |= eventType.equals(event.get("eventType")) && tag.equals(event.get("platform"))
                        && adType.equals(event.get("adType"));
            }
        }
        assertTrue(tag + " " + adType + " " + eventType, seen);
    }
}
