package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Toast;

import com.OC.SmartWoman.MainActivity;
import com.OC.SmartWoman.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URI;
import java.time.Duration;
import java.util.List;

import stubserver.AggregationServer;

/**
 * Starts the app the way Android does, with Robolectric as its host (not a test): the server
 * stand-in on loopback, the Application from the manifest, the launcher activity, then the
 * activity it hands over to. Then plays Unity's part: each argument {@code method} or
 * {@code method:argument} is called by name on the running MainActivity.
 * Arguments: [--config=FILE] [method[:argument] ...]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        System.setProperty("launcher.args", String.join("\n", args));
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("[host] failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private int toastsShown;
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        String config = "stubs/server/config.json";
        String[] args = System.getProperty("launcher.args", "").split("\n");
        for (String arg : args) {
            if (arg.startsWith("--config=")) config = arg.substring("--config=".length());
        }
        AggregationServer server = startServer(config);
        try {
            System.out.println("[host] " + RuntimeEnvironment.getApplication().getClass().getName()
                    + " created, starting SplashActivity");
            final SplashActivity splash = startSplash();
            Intent next = awaitMainActivity(new Runnable() {
                @Override
                public void run() {
                    answerPermission(splash);
                }
            });
            if (next == null) {
                System.out.println("[host] no handover to MainActivity");
                return;
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            System.out.println("[host] MainActivity started");
            settle();
            for (String arg : args) {
                if (arg.isEmpty() || arg.startsWith("--config=")) continue;
                callAsUnity(main, arg);
                settle();
            }
        } finally {
            server.stop();
        }
    }

    /** Starts the server stand-in where the app's manifest setting points, answering from config. */
    public static AggregationServer startServer(String config) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("zy_server_url");
        return AggregationServer.start(URI.create(url).getPort(), config);
    }

    /** Starts the launcher activity on a device without Google Play services (its ad-id service can't be bound). */
    public static SplashActivity startSplash() {
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Runs the main looper (step before each round) until the app starts MainActivity; returns
     * its Intent, or null when that does not happen within 20 s of app time.
     */
    public static Intent awaitMainActivity(Runnable step) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (step != null) step.run();
            runLooper(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Runs the main looper for millis of app time, after giving the network threads real time. */
    public static void runLooper(long millis) throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Answers the app's runtime-permission request as a user who allows it. */
    private void answerPermission(Activity activity) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) return;
        answered = request;
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        System.out.println("[host] permission request " + String.join(",", request.requestedPermissions) + ": allowed");
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void callAsUnity(MainActivity main, String arg) throws Exception {
        int colon = arg.indexOf(':');
        String name = colon < 0 ? arg : arg.substring(0, colon);
        for (Method method : MainActivity.class.getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != (colon < 0 ? 0 : 1)) continue;
            Object value = colon < 0 ? method.invoke(main) : method.invoke(main, arg.substring(colon + 1));
            System.out.println("[unity] " + arg + " -> " + (method.getReturnType() == void.class ? "(void)" : value));
            return;
        }
        System.out.println("[unity] " + arg + " -> no such method on MainActivity");
    }

    /** Runs the main looper for a few seconds of app time; prints the toasts shown meanwhile. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            runLooper(100);
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (toasts.size() > toastsShown) {
            toastsShown = toasts.size();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }
}
