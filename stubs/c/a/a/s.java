/*
 * Stand-in for the attribution SDK that ralnevo_Singular calls by its obfuscated name c.a.a.s. The
 * SDK is not served and its server can't be had: each call logs one line, and calls made before
 * a(Context, String, String) are logged as ignored.
 */
package c.a.a;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class s {

    private static final String TAG = "c.a.a.s";

    private static String apiKey;
    private static String appId;

    /** Keeps the two keys and starts the SDK. */
    public static synchronized void a(Context context, String apiKey, String appId) {
        s.apiKey = apiKey;
        s.appId = appId;
        Log.i(TAG, "started for " + appId + " with key " + apiKey);
    }

    /** Resumes the session. */
    public static synchronized void a() {
        Log.i(TAG, started() + "session resumed");
    }

    /** Pauses the session. */
    public static synchronized void b() {
        Log.i(TAG, started() + "session paused");
    }

    /** Records an event with its params. */
    public static synchronized void a(String event, JSONObject params) {
        Log.i(TAG, started() + "event " + event + " " + params);
    }

    private static String started() {
        return apiKey == null ? "not started, ignored: " : "";
    }
}
