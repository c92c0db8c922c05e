package org.ralnevo.lib;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * The game's entry point. Holds one of each plugin, hands them the game's Activity and lifecycle,
 * passes them commands by plugin name and hands their events to the game's listener.
 */
public class ralnevo {

    private static final ralnevo_plugin[] plugins = {
            new ralnevo_FirebaseRemoteConfig(),
            new ralnevo_GoogleAnalytics(),
            new ralnevo_Singular(),
            new ralnevo_Supersonic()
    };

    private static Activity activity;
    private static ralnevo_listener listener;

    public static Activity getActivity() {
        return activity;
    }

    public static void setListener(ralnevo_listener l) {
        listener = l;
    }

    /**
     * Hands the event to the listener. Without a listener the event is dropped.
     */
    public static void raiseRalneVoEvent(String pluginName, String eventName, JSONObject params) {
        if (listener != null) {
            listener.onRalneVoEvent(pluginName, eventName, params);
        }
    }

    /**
     * Runs the command on the plugin named pluginName. Returns false when no plugin has that name.
     */
    public static boolean callCommand(String pluginName, String commandName, JSONObject parameters, JSONObject result) {
        for (ralnevo_plugin plugin : plugins) {
            if (plugin.getName().equals(pluginName)) {
                return plugin.callCommand(commandName, parameters, result);
            }
        }
        return false;
    }

    public static void onCreate(Activity a) {
        activity = a;
        for (ralnevo_plugin plugin : plugins) {
            plugin.onCreate(a);
        }
    }

    public static void onStart() {
        for (ralnevo_plugin plugin : plugins) {
            plugin.onStart();
        }
    }

    public static void onStop() {
        for (ralnevo_plugin plugin : plugins) {
            plugin.onStop();
        }
    }

    public static void onResume() {
        for (ralnevo_plugin plugin : plugins) {
            plugin.onResume();
        }
    }

    public static void onPause() {
        for (ralnevo_plugin plugin : plugins) {
            plugin.onPause();
        }
    }

    public static void onDestroy() {
        for (ralnevo_plugin plugin : plugins) {
            plugin.onDestroy();
        }
    }

    /**
     * Returns true when a plugin handled the result. Plugins after it are not asked.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ralnevo_plugin plugin : plugins) {
            if (plugin.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when a plugin handled the back press. Plugins after it are not asked.
     */
    public static boolean onBackPressed() {
        for (ralnevo_plugin plugin : plugins) {
            if (plugin.onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
