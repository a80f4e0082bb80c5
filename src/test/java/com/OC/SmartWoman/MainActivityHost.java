package com.OC.SmartWoman;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import launcher.AppLauncher;
import stubserver.AggregationServer;

/**
 * Starts the app as StartTest does (server, permission granted, splash, handover) and creates the
 * MainActivity it hands over to. Only onCreate has run (it starts the ad loads): no ad has loaded
 * yet, until {@link #finishStart()} (whose visible() step runs the looper) or runUntil.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MainActivityHost {
    AggregationServer server;
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void startApp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server = AppLauncher.startServer("stubs/server/config.json");
        AppLauncher.startSplash();
        Intent next = AppLauncher.awaitMainActivity(null);
        assertNotNull(next);
        controller = Robolectric.buildActivity(MainActivity.class, next).create();
        main = controller.get();
    }

    /** The rest of what Robolectric's setup() does after create(). */
    void finishStart() {
        controller.start().postCreate(null).resume().visible().topActivityResumed(true);
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** Runs the main looper until done holds, for at most 15 s of app time; returns done's last answer. */
    static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            AppLauncher.runLooper(100);
        }
        return done.getAsBoolean();
    }

    /** How many times the app has sent Unity's object "ad" the given message. */
    static int unity(String method) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.contains(" ad." + method + "(")) n++;
        }
        return n;
    }
}
