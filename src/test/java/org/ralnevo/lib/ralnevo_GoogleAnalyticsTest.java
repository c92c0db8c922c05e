/*
 * Drives the google_analytics plugin through ralnevo and checks each hit by the line the stub
 * Tracker logs under the GoogleAnalytics tag: the tracker made by init, the user id, each log
 * command's hit type and parameters, numeric text values, dry run and the version. Every test
 * starts from a successful init.
 */
package org.ralnevo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ralnevo_GoogleAnalyticsTest extends ralnevo_harness {

    private static final String PLUGIN = "google_analytics";
    private static final String TAG = "GoogleAnalytics";

    @Before
    public void init() throws Exception {
        assertTrue(call(PLUGIN, "init", "{\"config\":{\"id\":\"UA-TEST-1\"}}"));
    }

    /** Sends the command, which must succeed, and answers the hit that it logged. */
    private String hit(String command, String parameters) throws Exception {
        // Asserting success first means a refused command fails here, instead of leaving an older
        // log line to be checked.
        assertTrue(command, call(PLUGIN, command, parameters));
        return lastLog(TAG);
    }

    @Test
    public void initMakesTheTrackerThatTheLogCommandsUse() throws Exception {
        // The tracking id rides on the hit as &tid because the tracker keeps it as a parameter
        // from the moment it is made.
        assertTrue(hit("logScreen", "{\"title\":\"Menu\"}").contains("&tid=UA-TEST-1"));
        // A config without an id is refused.
        assertFalse(call(PLUGIN, "init", "{\"config\":{}}"));
    }

    @Test
    public void setUserRidesOnEveryLaterHit() throws Exception {
        assertTrue(call(PLUGIN, "setUser", "{\"userID\":\"player-7\"}"));
        // setUser stores the id on the tracker as &cid, so it appears on every hit type sent after
        // it, as the screen and social hits here show.
        assertTrue(hit("logScreen", "{\"title\":\"Menu\"}").contains("&cid=player-7"));
        assertTrue(hit("logSocial", "{\"socialNetwork\":\"n\",\"socialAction\":\"a\",\"socialTarget\":\"t\"}")
                .contains("&cid=player-7"));
    }

    @Test
    public void logScreenSendsAnAppViewWithTheScreenName() throws Exception {
        String hit = hit("logScreen", "{\"title\":\"Shop\"}");
        assertTrue(hit, hit.startsWith("hit sent: ") && hit.contains("&cd=Shop") && hit.contains("&t=appview"));
    }

    @Test
    public void logCommandsEachSendOneHitOfTheirType() throws Exception {
        // The hit's own parameters come last and in the order MapBuilder set them, because
        // Tracker.send copies its kept parameters first and then adds the hit's, and the map
        // prints as "{k=v, ...}"; here value 3 comes out as &ev=3.
        assertTrue(hit("logEvent", "{\"eventCategory\":\"ui\",\"eventAction\":\"tap\",\"eventLabel\":\"play\",\"value\":3}")
                .endsWith("&t=event, &ec=ui, &ea=tap, &el=play, &ev=3}"));
        // isFatal true is written as &exf=1.
        assertTrue(hit("logException", "{\"exceptionDescription\":\"oops\",\"isFatal\":true}")
                .endsWith("&t=exception, &exd=oops, &exf=1}"));
        assertTrue(hit("logTiming", "{\"timingCategory\":\"load\",\"timingInterval\":1500,\"timingName\":\"level\",\"timingLabel\":\"l1\"}")
                .endsWith("&t=timing, &utc=load, &utt=1500, &utv=level, &utl=l1}"));
        assertTrue(hit("logSocial", "{\"socialNetwork\":\"net\",\"socialAction\":\"like\",\"socialTarget\":\"page\"}")
                .endsWith("&t=social, &sn=net, &sa=like, &st=page}"));
        // The integer 0 for shipping comes out as 0.0, since the transaction amounts reach
        // MapBuilder as Double values.
        assertTrue(hit("logTransaction", "{\"identifier\":\"T1\",\"affiliation\":\"store\",\"revenue\":2.5,"
                + "\"tax\":0.5,\"shipping\":0,\"currencyCode\":\"EUR\"}")
                .endsWith("&t=transaction, &ti=T1, &ta=store, &tr=2.5, &tt=0.5, &ts=0.0, &cu=EUR}"));
        // quantity 3 prints as 3 because it is passed as a whole number, while price keeps its
        // 0.99.
        assertTrue(hit("logTransactionItem", "{\"identifier\":\"T1\",\"name\":\"gem\",\"sku\":\"G1\",\"category\":\"c\","
                + "\"price\":0.99,\"quantity\":3,\"currencyCode\":\"EUR\"}")
                .endsWith("&t=item, &ti=T1, &in=gem, &ic=G1, &iv=c, &ip=0.99, &iq=3, &cu=EUR}"));
    }

    @Test
    public void logEventParsesANumericTextValueAndRefusesOtherText() throws Exception {
        // Each case closes this prefix with a different value.
        String event = "{\"eventCategory\":\"c\",\"eventAction\":\"a\",\"eventLabel\":\"l\",\"value\":";
        // The text "12" is parsed into the number 12.
        assertTrue(hit("logEvent", event + "\"12\"}").contains("&ev=12"));
        // Text that is not a number makes the command answer false.
        assertFalse(call(PLUGIN, "logEvent", event + "\"abc\"}"));
    }

    @Test
    public void setDryRunKeepsHitsFromBeingSent() throws Exception {
        assertTrue(call(PLUGIN, "setDryRun", "{\"enable\":true}"));
        // With dry run on, the hit is still logged, only with a different prefix.
        assertTrue(hit("logScreen", "{\"title\":\"Menu\"}").startsWith("dry run, hit not sent: "));
        assertTrue(call(PLUGIN, "setDryRun", "{\"enable\":false}"));
        // Turning dry run off restores the normal prefix.
        assertTrue(hit("logScreen", "{\"title\":\"Menu\"}").startsWith("hit sent: "));
    }

    @Test
    public void getVersionAnswersTheFixedVersion() throws Exception {
        assertTrue(call(PLUGIN, "getVersion", "{}"));
        // The version is fixed at "3.02", whatever init was given.
        assertEquals("3.02", result.getString("version"));
    }
}
