/*
 * Forwards host lifecycle calls and commands to class s. Resume and pause map to s.a() and s.b().
 * "init" reads two credentials and passes them to s.a with the host activity, and "trackEvent"
 * passes an event name with its JSON params. callCommand returns false when a required argument is
 * missing or mistyped. Any other command name, including the two revenue ones, returns true and
 * does nothing else.
 */
package org.ralnevo.lib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import c.a.a.s;

import org.json.JSONException;
import org.json.JSONObject;

public class ralnevo_Singular implements ralnevo_plugin {

    private String pluginName = "singular";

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

    /**
     * Besides the host's lifecycle calls, initialize invokes this directly, so s.a() also follows
     * the three-argument s.a call made during init.
     */
    @Override
    public void onResume() {
        Log.d("cocos2d-x", "[ralnevo_Singular] singular onResume called");
        s.a();
    }

    @Override
    public void onPause() {
        s.b();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean callCommand(String commandName, JSONObject parameters, JSONObject result) {
        boolean success = true;

        Log.d("cocos2d-x", "[ralnevo_Singular] singular callCommand was called");
        try {
            if (commandName.equals("init")) {
                success = initialize(parameters.getJSONObject("config"));
            } else if (commandName.equals("trackEvent")) {
                String event = parameters.getString("event_name");
                JSONObject params = parameters.getJSONObject("params");
                Log.d("cocos2d-x", "[ralnevo_Singular] now tracking: " + event);

                s.a(event, params);
            } else if (commandName.equals("trackRevenueCurrency")) {

            } else if (commandName.equals("trackRevenueProduct")) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("cocos2d-x", "[ralnevo_Singular] a JSON error has occured");
            success = false;
        }

        return success;
    }

    /**
     * "appid" and "apikey" are both read before s is called, so a partial config never reaches it.
     * Note the call takes apiKey before appId.
     */
    private boolean initialize(JSONObject config) {
        String appId;
        String apiKey;
        try {
            appId = config.getString("appid");
            apiKey = config.getString("apikey");
            Log.d("cocos2d-x", "[ralnevo_Singular] App Package Name: " + appId);
        } catch (JSONException e) {
            Log.e("cocos2d-x", "[ralnevo_Singular] Error parsing configuration data. Error: " + e.toString());
            return false;
        }
        s.a(ralnevo.getActivity(), apiKey, appId);
        // Runs the same s.a() the resume hook runs, straight after the credentials are handed
        // over, and then reports true.
        onResume();

        return true;
    }
}
