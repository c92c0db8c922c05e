package org.ralnevo.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Joins the library as a game does: an Activity, ralnevo.onCreate and a listener that keeps each
 * event as "plugin event params".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ralnevo_harness implements ralnevo_listener {

    final List<String> events = new ArrayList<String>();
    Activity activity;
    JSONObject result;

    @Before
    public void join() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ralnevo.setListener(this);
        ralnevo.onCreate(activity);
        ShadowLog.clear();
    }

    @Override
    public void onRalneVoEvent(String pluginName, String eventName, JSONObject params) {
        events.add(pluginName + " " + eventName + " " + params);
    }

    /** Calls the command, keeps its answer in result and lets posted events arrive. */
    boolean call(String plugin, String command, String parameters) throws JSONException {
        result = new JSONObject();
        boolean success = ralnevo.callCommand(plugin, command, new JSONObject(parameters), result);
        shadowOf(Looper.getMainLooper()).idle();
        return success;
    }

    /** The newest log line under tag, or "" when there is none. */
    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }
}
