/*
 * Checks the ralnevo entry point itself: that onCreate keeps the Activity, that a command reaches
 * the plugin with the matching name, and that a raised event reaches the listener.
 */
package org.ralnevo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class ralnevoTest extends ralnevo_harness {

    @Test
    public void onCreateHandsTheActivityToThePlugins() {
        assertSame(activity, ralnevo.getActivity());
        // Right after onCreate the test expects no plugin to claim a back press or request code 1.
        assertFalse(ralnevo.onBackPressed());
        assertFalse(ralnevo.onActivityResult(1, 0, null));
    }

    @Test
    public void commandReachesItsPluginByName() throws Exception {
        assertTrue(call("firebase_remote_config", "setDefaults", "{\"params\":{\"ralnevoTest\":\"on\"}}"));
        assertTrue(call("firebase_remote_config", "getString", "{\"key\":\"ralnevoTest\"}"));
        assertEquals("on", result.getString("value"));
        // A name that no plugin has answers false without any plugin being asked.
        assertFalse(call("no_such_plugin", "getString", "{\"key\":\"ralnevoTest\"}"));
    }

    @Test
    public void eventsReachTheListener() throws Exception {
        ralnevo.raiseRalneVoEvent("singular", "onTest", new JSONObject("{\"a\":1}"));
        // The harness listener keeps the event as "plugin event params", with the params in
        // JSONObject's text form.
        assertEquals(Arrays.asList("singular onTest {\"a\":1}"), events);
    }
}
