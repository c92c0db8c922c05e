/*
 * Connects the host to the IronSource mediation SDK for rewarded video only. "init" reads the app
 * key, sets the advertiser id as the user id, initialises the SDK and attaches a listener that
 * raises events under this plugin's name. After that the host can query availability, show a video
 * or run the integration check. onResume and onPause forward to IronSource with the host activity,
 * and the other lifecycle hooks are empty.
 */
package org.ralnevo.lib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ralnevo_Supersonic implements ralnevo_plugin {


    private String pluginName = "supersonic";


    /**
     * Public so the rewarded-video listener can use them as the names of the events it raises; the
     * host must listen for these exact strings.
     */
    public static String SDK_REWARDED_VIDEO_AD_STARTED_KEY = "onRewardedVideoAdStarted";
    public static String SDK_REWARDED_VIDEO_AD_ENDED_KEY = "onRewardedVideoAdEnded";
    public static String SDK_REWARDED_VIDEO_AD_AVAILABILITY_CHANGED_KEY = "onRewardedVideoAdAvailabilityChanged";
    public static String SDK_REWARDED_VIDEO_AD_REWARDED_KEY = "onRewardedVideoAdRewarded";
    public static String SDK_REWARDED_VIDEO_AD_OPENED_KEY = "onRewardedVideoAdOpened";
    public static String SDK_REWARDED_VIDEO_AD_CLOSED_KEY = "onRewardedVideoAdClosed";
    public static String SDK_REWARDED_VIDEO_AD_SHOW_FAILED_KEY = "onRewardedVideoAdShowFailed";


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
        IronSource.onResume(ralnevo.getActivity());
    }

    @Override
    public void onPause() {
        IronSource.onPause(ralnevo.getActivity());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean callCommand(String commandName, JSONObject parameters, JSONObject result) {
        boolean success = true;

        try {
            if (commandName.equals("init")) {
                success = initialize(parameters.getJSONObject("config"));
            } else if (commandName.equals("validate")) {

                Log.d("cocos2d-x", "[ralnevo_supersonic] validating sdk integration");
                IntegrationHelper.validateIntegration(ralnevo.getActivity());

            }  else if (commandName.equals("isRewardedVideoAvailable")) {
                // Writes the current availability under "flag" in result. The listener also raises
                // availability changes under the same key.
                result.put("flag", IronSource.isRewardedVideoAvailable());

            } else if(commandName.equals("showRewardedVideo")) {

                // "placement_name" is optional: has() keeps a missing key from throwing, and the
                // no-argument call is used instead.
                if (parameters.has("placement_name")) {
                    IronSource.showRewardedVideo(parameters.getString("placement_name"));
                } else {
                    IronSource.showRewardedVideo();
                }

            }

        } catch(JSONException e) {
            Log.e("cocos2d-x", "[ralnevo_supersonic] Failed parsing JSON on callCommand.  Error: " + e.getMessage());
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    /**
     * Logs and returns false when "appkey" is missing, before any SDK call. The advertiser id is
     * read and set as user id before init. init names only the rewarded video ad unit, and the
     * listener is attached afterwards, carrying this plugin's name for its events.
     */
    private boolean initialize(JSONObject config) {
        String appkey;

        try {
            appkey = config.getString("appkey");
        } catch (JSONException e) {
            Log.e("cocos2d-x", "[ralnevo_supersonic] error parsing config for initWithConfig. Error: " + e.getMessage());
            return false;
        }

        final String advertiserId = IronSource.getAdvertiserId(ralnevo.getActivity());
        IronSource.setUserId(advertiserId);


        IronSource.init(ralnevo.getActivity(), appkey, IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.setRewardedVideoListener(new ralnevo_Supersonic_RewardedVideoListener(getName()));

        return true;
    }
}
