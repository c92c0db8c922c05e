/*
 * Drives the supersonic plugin through ralnevo against the IronSource stub: init making one
 * rewarded video available, validate logging the integration, showing the video raising its events
 * in order until none is left, the default placement, and resume and pause reaching IronSource.
 * Every test starts from a successful init with app key app-key-1.
 */
package org.ralnevo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class ralnevo_SupersonicTest extends ralnevo_harness {

    private static final String PLUGIN = "supersonic";

    @Before
    public void init() throws Exception {
        assertTrue(call(PLUGIN, "init", "{\"config\":{\"appkey\":\"app-key-1\"}}"));
    }

    @Test
    public void initMakesARewardedVideoAvailable() throws Exception {
        // The only event after init is the availability change to true, which IronSource raises as
        // soon as a rewarded video listener is set.
        assertEquals(Arrays.asList(PLUGIN + " onRewardedVideoAdAvailabilityChanged {\"flag\":true}"), events);
        assertTrue(call(PLUGIN, "isRewardedVideoAvailable", "{}"));
        assertTrue(result.getBoolean("flag"));
        // An empty config is refused.
        assertFalse(call(PLUGIN, "init", "{\"config\":{}}"));
    }

    @Test
    public void validateChecksTheIntegration() throws Exception {
        assertTrue(call(PLUGIN, "validate", "{}"));
        // The integration check logs the app key that init gave IronSource.
        assertEquals("initialized with app key app-key-1", lastLog("IntegrationHelper"));
    }

    @Test
    public void showRewardedVideoRaisesTheVideosEventsInOrderThenFailsWhenNoneIsLeft() throws Exception {
        // The availability event left by init is cleared so that only this show's events are
        // compared.
        events.clear();
        assertTrue(call(PLUGIN, "showRewardedVideo", "{\"placement_name\":\"Home\"}"));
        // The order follows the callbacks in IronSource.showRewardedVideo, and the reward params
        // are the Placement it builds: "Virtual Item", amount 1, and the placement name passed in,
        // here "Home".
        assertEquals(Arrays.asList(
                PLUGIN + " onRewardedVideoAdOpened {}",
                PLUGIN + " onRewardedVideoAdStarted {}",
                PLUGIN + " onRewardedVideoAdEnded {}",
                PLUGIN + " onRewardedVideoAdRewarded {\"reward_name\":\"Virtual Item\",\"reward_amount\":1,\"placement_name\":\"Home\"}",
                PLUGIN + " onRewardedVideoAdClosed {}",
                PLUGIN + " onRewardedVideoAdAvailabilityChanged {\"flag\":false}"), events);

        events.clear();
        // The command still answers true, although the only event is a show failure.
        assertTrue(call(PLUGIN, "showRewardedVideo", "{}"));
        // After one show no video is left, so the failure carries the IronSourceError text.
        assertEquals(Arrays.asList(PLUGIN + " onRewardedVideoAdShowFailed {\"error\":\"No rewarded video available\"}"),
                events);
    }

    @Test
    public void showRewardedVideoWithoutAPlacementUsesTheDefaultOne() throws Exception {
        call(PLUGIN, "showRewardedVideo", "{}");
        // With no placement_name the reward carries DefaultRewardedVideo, the name the no-argument
        // showRewardedVideo passes on.
        assertTrue(events.toString(), events.contains(PLUGIN
                + " onRewardedVideoAdRewarded {\"reward_name\":\"Virtual Item\",\"reward_amount\":1,\"placement_name\":\"DefaultRewardedVideo\"}"));
    }

    @Test
    public void ironSourceFollowsTheGamesResumeAndPause() {
        // ralnevo's resume and pause reach IronSource's static callbacks, which log their own
        // names.
        ralnevo.onResume();
        assertEquals("onResume", lastLog("IronSource"));
        ralnevo.onPause();
        assertEquals("onPause", lastLog("IronSource"));
    }
}
