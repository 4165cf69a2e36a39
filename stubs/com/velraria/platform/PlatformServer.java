package com.velraria.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velraria.fusion.BuildConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the platform and game server (a game's server, not rebuilt here): one small HTTP
 * server on this machine, on the port of BuildConfig.jaoServerUrl, which assets/config.json points
 * at too. It answers the game's config (baseVersion), the Jao88 init switches (is_login, is_pay),
 * login verification and pay orders. Set baseVersion, isLogin and isPay before or after start().
 */
public class PlatformServer {
    public static volatile int baseVersion = 1;
    public static volatile String isLogin = "1";
    public static volatile String isPay = "1";

    private static HttpServer server;
    private static final Map<String, String> platformIds = new ConcurrentHashMap<>();
    private static final AtomicLong orderCount = new AtomicLong();

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(BuildConfig.jaoServerUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", PlatformServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            Map<String, String> params = readParams(exchange.getRequestBody());
            switch (exchange.getRequestURI().getPath()) {
                case "/config":
                    answer = new JSONObject().put("baseVersion", baseVersion);
                    break;
                case "/init":
                    answer = ok(new JSONObject().put("is_login", isLogin).put("is_pay", isPay));
                    break;
                case "/login":
                    answer = login(params);
                    break;
                case "/order":
                    String orderId = "JA" + System.currentTimeMillis() + orderCount.incrementAndGet();
                    String notifyUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/pay/notify";
                    answer = ok(new JSONObject().put("orderId", orderId).put("notifyUrl", notifyUrl));
                    break;
                default:
                    answer = new JSONObject().put("code", 404).put("msg", "not found");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Refuses an empty user_id or channel_token; the platform id stays the same per channel user. */
    private static JSONObject login(Map<String, String> params) throws JSONException {
        String userId = params.get("user_id");
        String channelToken = params.get("channel_token");
        if (userId == null || userId.isEmpty() || channelToken == null || channelToken.isEmpty()) {
            return new JSONObject().put("code", 1001).put("msg", "user_id and channel_token are required");
        }
        String key = params.get("channel") + "/" + userId;
        String jauid = platformIds.computeIfAbsent(key, k -> String.valueOf(100001 + platformIds.size()));
        long overtime = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
        return ok(new JSONObject().put("jauid", jauid).put("token", UUID.randomUUID().toString())
                .put("overtime", String.valueOf(overtime)));
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", "").put("data", data);
    }

    private static Map<String, String> readParams(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        Map<String, String> params = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
