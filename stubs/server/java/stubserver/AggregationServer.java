/**
 * Stand-in for the ad-aggregation server (not the real server): a loopback HTTP server that answers
 * the SDK's config and banner requests from a config file, encrypted the way ConfigManager and
 * BannerConfigManager decrypt, and records the tracking events it receives.
 *
 * Config file format: a JSON object mapping appKey to that app's sources,
 * <pre>
 * { "YOUR_APP_KEY_2": { "splash": [..], "inters": [..], "video": [..], "intersVideo": [..], "banner": [..] } }
 * </pre>
 * each source being
 * {"tag":"gdt"|"sigmob"|"toutiao","appKey":"..","subKey":"..","adMedia":"..","adType":"..","page":"","priority":1}.
 * For sigmob the source's appKey is itself a JSON text, e.g. "{\"appId\":\"sm_app\",\"appKey\":\"sm_key\"}".
 * The lists are copied into the answers as they are; an appKey the file does not hold gets code "404".
 *
 * POST /config {"appKey","channel","deviceInfo"} answers {"code":"200","msg":"ok","data":{"splash","inters","video","intersVideo"}},
 *   key = md5hex(md5hex(channel + "zyUser" + appKey) + appKey).
 * POST /banner {"appKey","channel","type":"banner"} answers {"code":"200","msg":"ok","banner":[..]},
 *   key = md5hex(md5hex(channel + "banner" + appKey) + "banner").
 * Both encrypted with AES/ECB/PKCS5Padding, key.getBytes(UTF-8), as standard Base64 text.
 * POST /track {flat JSON event} is recorded (see trackedEvents()) and answered "ok".
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AggregationServer {

    private static final String[] CONFIG_LISTS = {"splash", "inters", "video", "intersVideo"};

    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final JsonObject apps;
    private final List<Map<String, Object>> tracked = new ArrayList<>();
    private final HttpServer http;

    private AggregationServer(int port, JsonObject apps) throws IOException {
        this.apps = apps;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/config", ex -> answer(ex, this::config));
        http.createContext("/banner", ex -> answer(ex, this::banner));
        http.createContext("/track", ex -> answer(ex, this::track));
    }

    /** Listens on 127.0.0.1:port and answers from the config file at configPath. */
    public static AggregationServer start(int port, String configPath) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(configPath)), StandardCharsets.UTF_8);
        AggregationServer server = new AggregationServer(port, JsonParser.parseString(text).getAsJsonObject());
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of the tracking events received so far, in order. */
    public List<Map<String, Object>> trackedEvents() {
        synchronized (tracked) {
            return new ArrayList<>(tracked);
        }
    }

    private String config(String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        String appKey = field(req, "appKey");
        String channel = field(req, "channel");
        JsonObject app = apps.has(appKey) ? apps.getAsJsonObject(appKey) : null;
        JsonObject answer = status(app);
        if (app != null) {
            JsonObject data = new JsonObject();
            for (String list : CONFIG_LISTS) {
                if (app.has(list))
                    data.add(list, app.get(list));
            }
            answer.add("data", data);
        }
        System.out.println("[server] config appKey=" + appKey + " channel=" + channel + " -> " + answer.get("code").getAsString());
        String key = md5(md5(channel + "zyUser" + appKey) + appKey);
        return encrypt(key, answer.toString());
    }

    private String banner(String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        String appKey = field(req, "appKey");
        String channel = field(req, "channel");
        JsonObject app = apps.has(appKey) ? apps.getAsJsonObject(appKey) : null;
        JsonObject answer = status(app);
        if (app != null && app.has("banner"))
            answer.add("banner", app.get("banner"));
        System.out.println("[server] banner appKey=" + appKey + " channel=" + channel + " -> " + answer.get("code").getAsString());
        String key = md5(md5(channel + "banner" + appKey) + "banner");
        return encrypt(key, answer.toString());
    }

    private String track(String body) {
        Map<String, Object> event = gson.fromJson(body, new TypeToken<Map<String, Object>>(){}.getType());
        synchronized (tracked) {
            tracked.add(event);
        }
        System.out.println("[server] track " + gson.toJson(event));
        return "ok";
    }

    private static JsonObject status(JsonObject app) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", app != null ? "200" : "404");
        answer.addProperty("msg", app != null ? "ok" : "unknown appKey");
        return answer;
    }

    /** A request field as text ("" when absent); a numeric channel gives its digits. */
    private static String field(JsonObject req, String name) {
        JsonElement e = req.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void answer(HttpExchange ex, Function<String, String> handler) throws IOException {
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = handler.apply(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    /** Lowercase hex MD5 of the UTF-8 bytes, like HashUtil.hash. */
    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The inverse of ConfigDecryptor.decrypt: AES/ECB/PKCS5Padding, then standard Base64. */
    static String encrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
