/*
 * Runs each request on a new thread and posts the form body to serverUrl plus path. It reads the
 * whole answer as JSON and hands the outcome back through one Handler bound to the main looper.
 * Every outcome is logged before it is posted, and exactly one callback method runs per request.
 */
package com.velraria.mid_common.utils;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.velraria.mid_common.callback.MidCallback;
import com.velraria.mid_common.config.Jao88Config;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * Posts a form to the platform server off the UI thread. The server answers {code, msg, data}:
 * code 0 gives onSuccess with data's fields as strings in the Bundle, any other code or a network
 * error gives onFail. Both are answered on the UI thread.
 */
public class HttpUtil {
    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever thread called
     * post.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** One "&key=value" pair, the value URL-encoded. */
    public static String param(String key, String value) {
        // For example, param("name", "a b&c") gives "&name=a%20b%26c", and a null value gives
        // "&name=".
        return "&" + key + "=" + Uri.encode(value == null ? "" : value);
    }

    public static void post(final String path, final String params, final MidCallback callback) {
        // A fresh thread is started per call with no queue, so several calls can answer in any
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                final Bundle bundle = new Bundle();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(Jao88Config.serverUrl + path).openConnection();
                    // Connecting and reading each give up after 10 seconds, which ends in the
                    // catch with code -1.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        // The form is written verbatim as UTF-8 bytes, so params must already be
                        // encoded.
                        out.write(params.getBytes(StandardCharsets.UTF_8));
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // getInputStream throws on an HTTP error status, so such answers go to the
                    // catch instead of being parsed.
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    JSONObject answer = new JSONObject(body.toString("UTF-8"));
                    // A missing code reads as -1, so an answer without one fails.
                    code = answer.optInt("code", -1);
                    msg = answer.optString("msg");
                    JSONObject data = answer.optJSONObject("data");
                    if (data != null) {
                        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            // Every value becomes a string: a number 5 becomes "5", and a nested
                            // object becomes its JSON text.
                            bundle.putString(key, data.optString(key));
                        }
                    }
                } catch (Exception e) {
                    // Network, HTTP and JSON errors all become code -1 with the exception's
                    // message; a null message becomes the text "null".
                    code = -1;
                    msg = String.valueOf(e.getMessage());
                }
                LogUtil.e("http " + path + " code=" + code + " msg=" + msg);
                // Copied into final locals so the inner Runnable can read them.
                final int answerCode = code;
                final String answerMsg = msg;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 succeeds. Any other server code, such as 1, goes to onFail
                        // together with the server's msg.
                        if (answerCode == 0) {
                            callback.onSuccess(bundle);
                        } else {
                            callback.onFail(answerCode, answerMsg);
                        }
                    }
                });
            }
        }).start();
    }
}
