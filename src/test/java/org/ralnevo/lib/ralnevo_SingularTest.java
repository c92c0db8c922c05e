/*
 * Drives the singular plugin through ralnevo and checks the lines that the stub SDK class c.a.a.s
 * logs: init with both keys starting the SDK and resuming the session, a partial config refused,
 * trackEvent passing the event and its params, and the session following the game's resume and
 * pause.
 */
package org.ralnevo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ralnevo_SingularTest extends ralnevo_harness {

    private static final String PLUGIN = "singular";
    /**
     * This is the log tag that the stub SDK writes under.
     */
    private static final String TAG = "c.a.a.s";

    @Before
    public void init() throws Exception {
        assertTrue(call(PLUGIN, "init", "{\"config\":{\"appid\":\"org.example.game\",\"apikey\":\"key-1\"}}"));
    }

    @Test
    public void initStartsTheSdkWithBothKeysAndResumesTheSession() {
        // The harness clears the log before init, so the first line under the tag comes from
        // starting the SDK with both keys.
        assertEquals("started for org.example.game with key key-1",
                ShadowLog.getLogsForTag(TAG).get(0).msg);
        // Init also resumes the session, so that is the last line logged.
        assertEquals("session resumed", lastLog(TAG));
    }

    @Test
    public void initWithAPartialConfigAnswersFalse() throws Exception {
        // The log is cleared so that only lines from this second init count.
        ShadowLog.clear();
        assertFalse(call(PLUGIN, "init", "{\"config\":{\"appid\":\"org.example.game\"}}"));
        // With appid but no apikey the command fails before the SDK is reached, so nothing is
        // logged.
        assertTrue(ShadowLog.getLogsForTag(TAG).isEmpty());
    }

    @Test
    public void trackEventPassesTheEventAndItsParams() throws Exception {
        assertTrue(call(PLUGIN, "trackEvent", "{\"event_name\":\"level_up\",\"params\":{\"level\":2}}"));
        assertEquals("event level_up {\"level\":2}", lastLog(TAG));
        // Without params the event is refused.
        assertFalse(call(PLUGIN, "trackEvent", "{\"event_name\":\"level_up\"}"));
    }

    @Test
    public void theSessionFollowsTheGamesResumeAndPause() {
        // ralnevo's pause and resume reach the plugin, which pauses and resumes the SDK session.
        ralnevo.onPause();
        assertEquals("session paused", lastLog(TAG));
        ralnevo.onResume();
        assertEquals("session resumed", lastLog(TAG));
    }
}
