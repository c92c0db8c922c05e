/*
 * Bridges string commands from the host to the Firebase Remote Config singleton and reports fetch
 * completion back as events. callCommand picks a handler by command name, reads its arguments from
 * the parameters object, and either returns a success flag or writes a "value" entry into result.
 * Calls are expected in the order setDefaults, fetch, activateFetched, then the typed getters.
 * fetch only starts the download, and its outcome arrives later through ralnevo.raiseRalneVoEvent
 * under this plugin's name. The lifecycle hooks do nothing, and back presses and activity results
 * are reported as unhandled.
 */
package org.ralnevo.lib;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ralnevo_FirebaseRemoteConfig implements ralnevo_plugin {

    /**
     * Returned by getName and also used as the source name of the fetch completion events, so the
     * host must listen under this exact string.
     */
    private String pluginName = "firebase_remote_config";
    private static String successEventName = "onSuccess";
    private static String failedEventName = "onFailed";

    @Override
    public String getName() {
        return pluginName;
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * A command name that matches no branch returns true and leaves result untouched. A missing or
     * wrongly typed argument, such as getBoolean without "key", throws JSONException and turns
     * into a false return; for the getters, result then lacks "value".
     */
    @Override
    public boolean callCommand(String commandName, JSONObject parameters, JSONObject result) {
        boolean success = true;
        try {
            if (commandName.equals("setDefaults")) {
                success = setDefaults(parameters.getJSONObject("params"));
            } else if (commandName.equals("fetch")) {
                success = fetch();
            } else if (commandName.equals("activateFetched")) {
                success = activateFetched();
            } else if (commandName.equals("getBoolean")) {
                result.put("value", getBoolean(parameters.getString("key")));
            } else if (commandName.equals("getDouble")) {
                result.put("value", getDouble(parameters.getString("key")));
            } else if (commandName.equals("getLong")) {
                result.put("value", getLong(parameters.getString("key")));
            } else if (commandName.equals("getString")) {
                result.put("value", getString(parameters.getString("key")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    /**
     * Copies every key of the given object into a map with its raw JSON value (String, Boolean,
     * number or nested JSON type), so the getters can coerce it later. A key whose read fails is
     * skipped instead of failing the call, and the method reports true in every case.
     */
    private boolean setDefaults(JSONObject parameters) {
        Map<String, Object> defaults = new HashMap<String, Object>();
        Iterator<String> keys = parameters.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                Object value = parameters.get(key);
                defaults.put(key, value);
            } catch (JSONException ignored) {

            }
        }

        FirebaseRemoteConfig.getInstance().setDefaults(defaults);

        return true;
    }

    /**
     * Reads the active config; a key with no activated value and no default gives the library's
     * static default for the type.
     */
    private boolean getBoolean(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    private double getDouble(String key) {
        return FirebaseRemoteConfig.getInstance().getDouble(key);
    }

    private long getLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    private String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    /**
     * Returns true as soon as the request is queued, not when it finishes. On completion an
     * "onSuccess" event with empty params or an "onFailed" event is raised, and a failure adds
     * "error" with the exception text when the task carries one. Fetched values stay invisible to
     * the getters until activateFetched is called.
     */
    private boolean fetch() {
        FirebaseRemoteConfig.getInstance().fetch().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                JSONObject params = new JSONObject();
                String eventName;
                if (task.isSuccessful()) {
                    eventName = successEventName;
                } else {
                    eventName = failedEventName;
                    Exception exception = task.getException();
                    if (exception != null) {
                        try {
                            params.put("error", exception.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                ralnevo.raiseRalneVoEvent(pluginName, eventName, params);
            }
        });

        return true;
    }

    /**
     * Passes on the library's result, which is false when there is no newly fetched config to
     * activate.
     */
    private boolean activateFetched() {
        return FirebaseRemoteConfig.getInstance().activateFetched();
    }
}
