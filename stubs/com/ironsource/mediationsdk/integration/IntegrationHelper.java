/*
 * Stand-in for the IronSource integration check: it logs whether the SDK was initialized with an
 * app key.
 */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;

public class IntegrationHelper {

    public static void validateIntegration(Activity activity) {
        String appKey = IronSource.getAppKey();
        Log.i("IntegrationHelper", appKey == null ? "not initialized: no app key" : "initialized with app key " + appKey);
    }
}
