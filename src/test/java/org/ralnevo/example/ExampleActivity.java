/*
 * Forwards each Activity lifecycle callback to the static ralnevo entry point and prints every
 * event that the plugins raise to standard output, so the plugins follow this Activity's life and
 * report back through it.
 */
package org.ralnevo.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;
import org.ralnevo.lib.ralnevo;
import org.ralnevo.lib.ralnevo_listener;

/**
 * The game's part: hands itself and its lifecycle to ralnevo and prints each event.
 */
public class ExampleActivity extends Activity implements ralnevo_listener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before ralnevo.onCreate, because raiseRalneVoEvent drops events
        // while no listener is set, and plugins could raise events during their own onCreate.
        ralnevo.setListener(this);
        ralnevo.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ralnevo.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ralnevo.onResume();
    }

    @Override
    protected void onPause() {
        // On the way down ralnevo is called before super, and on the way up after it, so the
        // plugins start after the Activity and stop before it.
        ralnevo.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        ralnevo.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ralnevo.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Activity's own handling runs only when ralnevo reports that no plugin claimed the
        // result.
        if (!ralnevo.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back press, which finishes the Activity, runs only when no plugin claimed
        // it.
        if (!ralnevo.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRalneVoEvent(String pluginName, String eventName, JSONObject params) {
        System.out.println("event " + pluginName + " " + eventName + " " + params);
    }
}
