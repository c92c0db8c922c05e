/*
 * Drives the firebase_remote_config plugin through ralnevo: defaults answered by the typed
 * getters, fetch reading a temp file named by the remoteconfig.url property, activation that swaps
 * the fetched values in, and the failing cases.
 */
package org.ralnevo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class ralnevo_FirebaseRemoteConfigTest extends ralnevo_harness {

    private static final String PLUGIN = "firebase_remote_config";

    @After
    public void clearUrl() {
        // The property is process-wide, and fetchWithoutAUrlRaisesOnFailedWithTheError depends on
        // it being unset.
        System.clearProperty("remoteconfig.url");
    }

    /** Points remoteconfig.url at a file holding json and fetches it. */
    private void fetch(String json) throws Exception {
        // The file: URI of this temp file is what FirebaseRemoteConfig.fetch opens through
        // java.net.URL.
        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("remoteconfig.url", file.toURI().toString());
        assertTrue(call(PLUGIN, "fetch", "{}"));
    }

    @Test
    public void gettersAnswerTheDefaults() throws Exception {
        assertTrue(call(PLUGIN, "setDefaults",
                "{\"params\":{\"dFlag\":true,\"dRatio\":1.5,\"dCount\":7,\"dName\":\"hello\"}}"));
        // Each getter leaves its answer in result under "value".
        call(PLUGIN, "getBoolean", "{\"key\":\"dFlag\"}");
        assertEquals(true, result.get("value"));
        call(PLUGIN, "getDouble", "{\"key\":\"dRatio\"}");
        assertEquals(1.5, result.getDouble("value"), 0);
        call(PLUGIN, "getLong", "{\"key\":\"dCount\"}");
        assertEquals(7L, result.getLong("value"));
        call(PLUGIN, "getString", "{\"key\":\"dName\"}");
        assertEquals("hello", result.get("value"));
    }

    @Test
    public void fetchedValuesShowOnlyOnceActivated() throws Exception {
        call(PLUGIN, "setDefaults", "{\"params\":{\"fLevel\":1}}");
        fetch("{\"fLevel\":9}");
        // The onSuccess event has arrived by now because call idles the main looper after the
        // command.
        assertEquals(Arrays.asList(PLUGIN + " onSuccess {}"), events);
        call(PLUGIN, "getLong", "{\"key\":\"fLevel\"}");
        // The fetched 9 stays hidden until it is activated, so the default 1 still answers.
        assertEquals(1L, result.getLong("value"));

        assertTrue(call(PLUGIN, "activateFetched", "{}"));
        call(PLUGIN, "getLong", "{\"key\":\"fLevel\"}");
        assertEquals(9L, result.getLong("value"));
        // Activation clears the waiting values, so a second activation has nothing to swap in and
        // answers false.
        assertFalse("nothing new to activate", call(PLUGIN, "activateFetched", "{}"));
    }

    @Test
    public void fetchWithoutAUrlRaisesOnFailedWithTheError() throws Exception {
        // The command itself succeeds; the failure comes only as an onFailed event whose params
        // carry the error.
        assertTrue(call(PLUGIN, "fetch", "{}"));
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith(PLUGIN + " onFailed {\"error\":"));
    }

    @Test
    public void missingFieldAnswersFalse() throws Exception {
        // The values sit at the top level instead of under "params", so the plugin refuses the
        // command.
        assertFalse(call(PLUGIN, "setDefaults", "{\"fLevel\":1}"));
    }
}
