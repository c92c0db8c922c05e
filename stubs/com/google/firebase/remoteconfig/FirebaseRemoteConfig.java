/*
 * Stand-in for the Firebase Remote Config client, which is not served and whose server can't be
 * had. A working replacement: fetch() reads a JSON object from the URL in the system property
 * "remoteconfig.url" (a file: URL, or an http URL on this machine).
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private Map<String, Object> defaults = new HashMap<String, Object>();
    private Map<String, Object> active = new HashMap<String, Object>();
    /** Values fetched and not yet activated, or null when none wait. */
    private Map<String, Object> fetched;

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public synchronized void setDefaults(Map<String, Object> defaults) {
        this.defaults = new HashMap<String, Object>(defaults);
    }

    /**
     * Reads the values now and completes the task with the outcome. The task fails when the
     * setting is missing or the read or the parse fails.
     */
    public Task<Void> fetch() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<Void>();
        try {
            String url = System.getProperty("remoteconfig.url");
            if (url == null) {
                throw new IllegalStateException("remoteconfig.url is not set");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = new URL(url).openStream();
            try {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            JSONObject json = new JSONObject(bytes.toString("UTF-8"));
            Map<String, Object> values = new HashMap<String, Object>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.get(key));
            }
            synchronized (this) {
                fetched = values;
            }
            source.setResult(null);
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /**
     * Makes the fetched values the active ones. Returns false when no fetched values wait.
     */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(value(key));
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(value(key));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(value(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getString(String key) {
        return value(key);
    }

    /** The active value, else the default, else "", as text. */
    private synchronized String value(String key) {
        Object value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
