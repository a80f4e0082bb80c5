/*
 * Posts a map of parameters as a UTF-8 JSON body and hands the outcome to a callback. request
 * starts a new thread for each call and runs execute on it. It then posts one Runnable to
 * BaseAgent.HANDLER, which calls either onSuccess or onFail with the caller's tag. execute owns
 * the connection for a single exchange and disconnects it in finally. The class keeps no state
 * between calls.
 */
package com.zy.advert.polymers.polymer.util.http;

import android.text.TextUtils;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.utils.LogUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Sends the params as a JSON body on a background thread and answers on the main thread
 * (BaseAgent.HANDLER): HTTP 200 gives onSuccess with the body, anything else onFail.
 */
public class HttpRequester {

    private static final String logPrefix = "zy_HttpRequester_";
    /**
     * Used for both the connect and the read timeout, in milliseconds: 10 * 1000 = 10000 ms for
     * each phase.
     */
    private static final int TIMEOUT = 10 * 1000;

    /**
     * name() is passed straight to setRequestMethod, so each constant must be spelled as an HTTP
     * verb.
     */
    public enum HttpMethod { POST }

    public interface RequestCallback {
        void onSuccess(String data, Object baseTag);
        void onFail(Object baseTag);
    }

    private HttpRequester(){ }

    public static void request(final String url, final HashMap<String, Object> params, final HttpMethod method,
                               final Object tag, final RequestCallback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null when the url is empty, when execute throws, or when execute returns
                // null for a non-200 code; all three cases end in onFail.
                String body = null;
                try {
                    if (!TextUtils.isEmpty(url)) {
                        body = execute(url, params, method);
                    }
                } catch (Exception e) {
                    LogUtils.e(logPrefix + "request error,url:" + url + " " + e.getMessage());
                }
                // Copied to a final local because the anonymous Runnable can only capture
                // effectively final variables, and body is reassigned inside the try.
                final String data = body;
                BaseAgent.HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null) {
                            callback.onSuccess(data, tag);
                        } else {
                            callback.onFail(tag);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the body of an HTTP 200 answer, else null.
     */
    private static String execute(String url, HashMap<String, Object> params, HttpMethod method) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method.name());
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // JSONObject(Map) turns each map entry into a field of one JSON object, and the bytes
            // are UTF-8 to match the Content-Type header.
            byte[] out = new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8);
            OutputStream os = connection.getOutputStream();
            os.write(out);
            // Closed before getResponseCode, so the whole body has been written before the answer
            // is read.
            os.close();

            int code = connection.getResponseCode();
            LogUtils.d(logPrefix + "url:" + url + " code:" + code);
            // Every other code, including other 2xx codes such as 201, yields null without reading
            // the body.
            if (code != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            // read returns -1 at the end of the stream, and each pass appends only the bytes
            // actually read; for example, a 5000-byte body may arrive as 4096 plus 904.
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            in.close();
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs on both the return path and the exception path, so the connection is released
            // even when a write or read throws; the exception still reaches request, which logs
            // it.
            connection.disconnect();
        }
    }
}
