/*
 * Each callback builds a fresh JSON params object, fills it with the callback's data if it has
 * any, and passes it to ralnevo.raiseRalneVoEvent along with the stored plugin name. Opened,
 * closed, started and ended send empty params, while availability, reward and show failure add
 * their fields. A failed put is logged, and the event is still raised with whatever was added
 * before the failure.
 */
package org.ralnevo.lib;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns each rewarded-video callback into an event under the plugin name given at construction.
 * Event names are the ralnevo_Supersonic keys.
 */
class ralnevo_Supersonic_RewardedVideoListener implements RewardedVideoListener {

    private String pluginName;
    /**
     * Overwritten at the start of every callback and read only within that same callback, so it
     * only ever holds the name of the latest event.
     */
    private String eventName;

    /**
     * ralnevo_Supersonic passes its getName() here, so the events reach the host under the same
     * source name as the plugin's commands.
     */
    public ralnevo_Supersonic_RewardedVideoListener(String name) {
        pluginName = name;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        eventName = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_OPENED_KEY;

        JSONObject params = new JSONObject();

        ralnevo.raiseRalneVoEvent(pluginName, eventName, params);

    }

    @Override
    public void onRewardedVideoAdClosed() {
        eventName = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_CLOSED_KEY;

        JSONObject params = new JSONObject();

        ralnevo.raiseRalneVoEvent(pluginName, eventName, params);

    }

    /**
     * "flag" is true or false, the same key the isRewardedVideoAvailable command writes into its
     * result, so one host handler can read both.
     */
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        eventName = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_AVAILABILITY_CHANGED_KEY;

        JSONObject params = new JSONObject();

        try {
            params.put("flag", available);
        } catch(JSONException e) {
            Log.e("cocos2d-x", "[ralnevo_supersonic] Failed parsing JSON in onVideoAvailabilityChanged.  Error: " + e.getMessage());
            e.printStackTrace();
        }

        ralnevo.raiseRalneVoEvent(pluginName, eventName, params);
    }

    @Override
    public void onRewardedVideoAdStarted() {
        eventName = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_STARTED_KEY;

        JSONObject params = new JSONObject();

        ralnevo.raiseRalneVoEvent(pluginName, eventName, params);

    }

    @Override
    public void onRewardedVideoAdEnded() {
        eventName = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_ENDED_KEY;

        JSONObject params = new JSONObject();

        ralnevo.raiseRalneVoEvent(pluginName, eventName, params);
    }

    /**
     * Reward data comes from the placement. For a placement granting 10 of a reward, the event
     * carries reward_amount 10 with its reward_name and placement_name. If a put fails, the fields
     * added before it are still sent.
     */
    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        eventName = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_REWARDED_KEY;

        JSONObject params = new JSONObject();

        String placementName = placement.getPlacementName();
        String rewardName = placement.getRewardName();
        int rewardAmount = placement.getRewardAmount();

        try {
            params.put("reward_name", rewardName);
            params.put("reward_amount", rewardAmount);
            params.put("placement_name", placementName);
        } catch(JSONException e) {
            Log.e("cocos2d-x", "[ralnevo_supersonic] Failed parsing JSON in onRewardedVideoAdRewarded.  Error: " + e.getMessage());
            e.printStackTrace();
        }

        ralnevo.raiseRalneVoEvent(pluginName, eventName, params);
    }

    /**
     * Only the SDK error message is forwarded, under "error"; the error object's other data is not
     * included.
     */
    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        eventName = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_SHOW_FAILED_KEY;

        JSONObject params = new JSONObject();

        try {
            params.put("error", ironSourceError.getErrorMessage());
        } catch(JSONException e) {
            Log.e("cocos2d-x", "[ralnevo_supersonic] Failed parsing JSON in onRewardedVideoShowFail.  Error: " + e.getMessage());
            e.printStackTrace();
        }

        ralnevo.raiseRalneVoEvent(pluginName, eventName, params);
    }
}
