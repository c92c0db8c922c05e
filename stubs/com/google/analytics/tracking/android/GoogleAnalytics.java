/*
 * Stand-in for the Google Analytics v3 SDK, which is not served and whose collection server can't
 * be had. A working replacement: trackers send their hits to the Android log.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {

    private static final GoogleAnalytics instance = new GoogleAnalytics();

    private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();
    private Tracker defaultTracker;
    private boolean dryRun;

    public static GoogleAnalytics getInstance(Context context) {
        return instance;
    }

    /**
     * Answers the tracker for trackingId, made on first use. The first tracker made becomes the
     * default one.
     */
    public synchronized Tracker getTracker(String trackingId) {
        Tracker tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new Tracker(this, trackingId);
            trackers.put(trackingId, tracker);
            if (defaultTracker == null) {
                defaultTracker = tracker;
            }
        }
        return tracker;
    }

    public synchronized Tracker getDefaultTracker() {
        return defaultTracker;
    }

    public synchronized void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    synchronized boolean isDryRun() {
        return dryRun;
    }
}
