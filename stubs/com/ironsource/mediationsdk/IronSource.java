/*
 * Stand-in for the IronSource mediation SDK, an ad network SDK that is not served and is not
 * rebuilt: it shows no ad. init with REWARDED_VIDEO makes one rewarded video available, and showing
 * it runs the listener through the callbacks a watched video gives.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

public class IronSource {

    public enum AD_UNIT { REWARDED_VIDEO }

    private static final String TAG = "IronSource";

    private static String appKey;
    private static String userId;
    private static boolean available;
    private static RewardedVideoListener listener;

    public static synchronized void init(Activity activity, String key, AD_UNIT... adUnits) {
        appKey = key;
        available = Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO);
        Log.i(TAG, "init with app key " + key + " for user " + userId);
    }

    /** Used by IntegrationHelper. */
    public static synchronized String getAppKey() {
        return appKey;
    }

    public static synchronized void setRewardedVideoListener(RewardedVideoListener l) {
        listener = l;
        // This stub reports availability at once, inside this call, while the IronSource SDK
        // reports it later, once an ad has loaded.
        listener.onRewardedVideoAvailabilityChanged(available);
    }

    public static synchronized boolean isRewardedVideoAvailable() {
        return available;
    }

    public static void showRewardedVideo() {
        showRewardedVideo("DefaultRewardedVideo");
    }

    public static synchronized void showRewardedVideo(String placementName) {
        if (listener == null) {
            Log.w(TAG, "showRewardedVideo before init: ignored");
        } else if (!available) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError("No rewarded video available"));
        } else {
            // No ad is shown: every callback runs at once on the calling thread, and each init
            // allows one video only, unlike the SDK.
            available = false;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(new Placement(placementName, "Virtual Item", 1));
            listener.onRewardedVideoAdClosed();
            listener.onRewardedVideoAvailabilityChanged(false);
        }
    }

    public static String getAdvertiserId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static synchronized void setUserId(String id) {
        userId = id;
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }
}
