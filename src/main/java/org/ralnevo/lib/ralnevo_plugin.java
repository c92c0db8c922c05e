package org.ralnevo.lib;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * A plugin that ralnevo holds: it is known by getName(), follows the game's lifecycle and answers
 * the game's commands.
 */
public interface ralnevo_plugin {

    String getName();

    void onCreate(Activity activity);

    /**
     * Returns true when this plugin handled the result.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    /**
     * Returns true when this plugin handled the back press.
     */
    boolean onBackPressed();

    void onDestroy();

    /**
     * Runs commandName with parameters, writes any answer into result and returns success.
     */
    boolean callCommand(String commandName, JSONObject parameters, JSONObject result);
}
