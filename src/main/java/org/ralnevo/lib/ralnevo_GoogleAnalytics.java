/*
 * Maps host commands onto the Google Analytics Android tracking API. callCommand reads typed
 * arguments from the parameters object and passes them to a handler. Each logging handler takes
 * the default tracker of the GoogleAnalytics instance bound to ralnevo.getActivity(), builds a hit
 * with MapBuilder and sends it. setUser and logScreen write fields onto that tracker, so they
 * shape the hits sent after them. Bad arguments come back as a false return, not as an exception,
 * and the lifecycle hooks are empty.
 */
package org.ralnevo.lib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import org.json.JSONException;
import org.json.JSONObject;

public class ralnevo_GoogleAnalytics implements ralnevo_plugin {

    private String pluginName = "google_analytics";

    @Override
    public String getName() {
        return pluginName;
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Every argument of the chosen command is required. getString, getLong, getDouble, getInt and
     * getBoolean throw JSONException for a missing or unconvertible key, which ends the call with
     * false before the handler runs. Numbers sent as strings are coerced, so "value": "5" is read
     * as 5. Unknown names fall through and return true.
     */
    @Override
    public boolean callCommand(String commandName, JSONObject parameters, JSONObject result) {
        boolean success = true;
        try {
            if (commandName.equals("init")) {
                success = initialize(parameters.getJSONObject("config"));
            } else if (commandName.equals("dispatchHits")) {
                success = dispatchHits();
            } else if (commandName.equals("dispatchPeriodically")) {
                success = dispatchPeriodically(parameters.getInt("seconds"));
            } else if (commandName.equals("setUser")) {
                success = setUser(parameters.getString("userID"));
            } else if (commandName.equals("logScreen")) {
                success = logScreen(parameters.getString("title"));
            } else if (commandName.equals("logEvent")) {
                success = logEvent(parameters.getString("eventCategory"),
                        parameters.getString("eventAction"),
                        parameters.getString("eventLabel"),
                        parameters.getLong("value"));
            } else if (commandName.equals("logException")) {
                success = logException(parameters.getString("exceptionDescription"),
                        parameters.getBoolean("isFatal"));
            } else if (commandName.equals("logTiming")) {
                success = logTiming(parameters.getString("timingCategory"),
                        parameters.getLong("timingInterval"),
                        parameters.getString("timingName"),
                        parameters.getString("timingLabel"));
            } else if (commandName.equals("logSocial")) {
                success = logSocial(parameters.getString("socialNetwork"),
                        parameters.getString("socialAction"),
                        parameters.getString("socialTarget"));
            } else if (commandName.equals("logTransaction")) {
                success = logTransaction(parameters.getString("identifier"),
                        parameters.getString("affiliation"),
                        parameters.getDouble("revenue"),
                        parameters.getDouble("tax"),
                        parameters.getDouble("shipping"),
                        parameters.getString("currencyCode"));
            } else if (commandName.equals("logTransactionItem")) {
                success = logTransactionItem(parameters.getString("identifier"),
                        parameters.getString("name"),
                        parameters.getString("sku"),
                        parameters.getString("category"),
                        parameters.getDouble("price"),
                        parameters.getLong("quantity"),
                        parameters.getString("currencyCode"));
            } else if (commandName.equals("setDryRun")) {
                success = setDryRun(parameters.getBoolean("enable"));
            } else if (commandName.equals("enableAdvertisingTracking")) {
                success = false;
                result.put("error", "Not implemented");
            } else if (commandName.equals("setDebug")) {
                success = setDebug(parameters.getBoolean("enable"));
            } else if (commandName.equals("getVersion")) {
                // Written under "version", not "value", and the success flag stays true.
                result.put("version", getVersion());
            }

        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }
        return success;

    }

    /**
     * Logs and returns false when config has no readable "id". Otherwise getTracker obtains the
     * tracker for that id from the GoogleAnalytics instance. The returned tracker is not stored,
     * because each logging handler asks for getDefaultTracker on its own.
     */
    private boolean initialize(JSONObject config) {
        String trackerId = null;
        boolean success = true;
        try {
            trackerId = config.getString("id");
        } catch (JSONException ignored) {
        }
        if (trackerId == null) {
            Log.d("cocos2d-x", "[ralnevo_GoogleAnalytics] Tracker id not found");
            success = false;
        } else {
            GoogleAnalytics.getInstance(ralnevo.getActivity()).getTracker(trackerId);
        }

        return success;
    }

    private boolean dispatchHits() {
        return false;
    }

    private boolean dispatchPeriodically(int seconds) {
        return false;
    }

    /**
     * Sets the client id field "&cid" on the default tracker. Tracker fields persist, so every
     * later hit from that tracker carries this id until it is set again.
     */
    private boolean setUser(String id) {
        Tracker t = GoogleAnalytics.getInstance(ralnevo.getActivity()).getDefaultTracker();
        t.set("&cid", id);

        return true;
    }

    /**
     * "&cd" stays set on the tracker after the app view is sent, so hits logged afterwards carry
     * this screen name until the next logScreen.
     */
    private boolean logScreen(String screen) {
        Tracker t = GoogleAnalytics.getInstance(ralnevo.getActivity()).getDefaultTracker();
        t.set("&cd", screen);
        t.send(MapBuilder.createAppView().build());

        return true;
    }

    /**
     * callCommand requires "value", so a caller with nothing to measure must still send a number,
     * for example 0.
     */
    private boolean logEvent(String category, String action, String label, long value) {
        Tracker t = GoogleAnalytics.getInstance(ralnevo.getActivity()).getDefaultTracker();

        MapBuilder eventBuilder = MapBuilder.createEvent(category, action, label, value);
        t.send(eventBuilder.build());

        return true;
    }

    private boolean logException(String exceptionDescription, boolean isFatal) {
        Tracker t = GoogleAnalytics.getInstance(ralnevo.getActivity()).getDefaultTracker();

        MapBuilder exceptionBuilder = MapBuilder.createException(exceptionDescription, isFatal);
        t.send(exceptionBuilder.build());

        return true;
    }

    /**
     * The interval comes from "timingInterval" in milliseconds; for example, 1500 records one and
     * a half seconds.
     */
    private boolean logTiming(String category, long intervalInMilliseconds, String name, String label) {

        Tracker t = GoogleAnalytics.getInstance(ralnevo.getActivity()).getDefaultTracker();

        MapBuilder timingBuilder = MapBuilder.createTiming(category, intervalInMilliseconds, name, label);
        t.send(timingBuilder.build());

        return true;
    }

    private boolean logSocial(String network, String action, String target) {
        Tracker t = GoogleAnalytics.getInstance(ralnevo.getActivity()).getDefaultTracker();

        MapBuilder socialBuilder = MapBuilder.createSocial(network, action, target);
        t.send(socialBuilder.build());

        return true;
    }

    /**
     * Revenue, tax and shipping arrive as primitive doubles from callCommand and are boxed here to
     * match MapBuilder.createTransaction.
     */
    private boolean logTransaction(String identifier, String affiliation, Double revenue, Double tax, Double shipping, String currencyCode) {
        Tracker t = GoogleAnalytics.getInstance(ralnevo.getActivity()).getDefaultTracker();

        MapBuilder transactionBuilder = MapBuilder.createTransaction(identifier, affiliation, revenue, tax, shipping, currencyCode);
        t.send(transactionBuilder.build());

        return true;
    }

    /**
     * The identifier ties the item to the logTransaction hit with the same identifier. Quantity is
     * read with getLong, so a JSON 2.7 becomes 2.
     */
    private boolean logTransactionItem(String identifier, String name, String sku, String category, Double price, long quantity, String currencyCode) {
        Tracker t = GoogleAnalytics.getInstance(ralnevo.getActivity()).getDefaultTracker();

        MapBuilder itemBuilder = MapBuilder.createItem(identifier, name, sku, category, price, quantity, currencyCode);
        t.send(itemBuilder.build());

        return true;
    }

    /**
     * Dry run is set on the shared GoogleAnalytics instance, so it covers hits from every tracker
     * of that instance.
     */
    private boolean setDryRun(boolean isEnabled) {
        GoogleAnalytics.getInstance(ralnevo.getActivity()).setDryRun(isEnabled);

        return true;
    }

    private boolean setDebug(boolean isEnabled) {
        return  true;
    }

    private String getVersion() {
        return "3.02";
    }
}
