/*
 * Stand-in for the Google Analytics v3 Tracker. send() logs the whole hit on one line, which
 * stands for the request to the collection server.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {

    private final GoogleAnalytics analytics;
    private final Map<String, String> parameters = new LinkedHashMap<String, String>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        parameters.put("&tid", trackingId);
    }

    /** Keeps a parameter that every later hit carries. */
    public synchronized void set(String name, String value) {
        parameters.put(name, value);
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> all = new LinkedHashMap<String, String>(parameters);
        all.putAll(hit);
        Log.i("GoogleAnalytics", (analytics.isDryRun() ? "dry run, hit not sent: " : "hit sent: ") + all);
    }
}
