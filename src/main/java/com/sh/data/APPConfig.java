/*
 * Holds two JSON configs in one shared instance: the local one read from the assets and the
 * server's one fetched from the URL that the local one names. For this reason loadLocal must run
 * before loadServer. getInt and getString read the local config and getIntByBase reads the
 * server's, and a missing key gives 0 or "". On any failure both loads log the error and keep the
 * previous object, so an unreachable server leaves the server config empty.
 */
package com.sh.data;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * The shell's config: the local one from assets/config.json (baseVersion, gameUrl,
 * serverConfigUrl) and the server's one, fetched from serverConfigUrl.
 */
public class APPConfig {
    public static APPConfig ins = new APPConfig();

    private JSONObject local = new JSONObject();
    /**
     * This field is volatile because loadServer replaces it on a worker thread while the UI thread
     * reads it.
     */
    private volatile JSONObject server = new JSONObject();

    public void loadLocal(Context context) {
        try (InputStream in = context.getAssets().open("config.json")) {
            local = new JSONObject(readAll(in));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Fetches the server's config; call it off the UI thread. */
    public void loadServer() {
        try (InputStream in = new URL(getString("serverConfigUrl")).openStream()) {
            server = new JSONObject(readAll(in));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getInt(String key) {
        return local.optInt(key);
    }

    public String getString(String key) {
        return local.optString(key);
    }

    public int getIntByBase(String key) {
        return server.optInt(key);
    }

    /** True when the server's baseVersion is above the local one: the client must be replaced. */
    public boolean getIsNeedLoadNewAPP() {
        // For example, a server value of 5 against a local 4 gives true. Until the server config
        // arrives, the server side reads 0, so the result is false.
        return getIntByBase("baseVersion") > getInt("baseVersion");
    }

    private static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies the stream in chunks of up to 4096 bytes and decodes the whole body as UTF-8 only
        // at the end, so a multibyte character split across two chunks stays whole.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
