package org.ralnevo.lib;

import org.json.JSONObject;

/**
 * Implemented by the game to receive the events that the plugins raise.
 */
public interface ralnevo_listener {

    void onRalneVoEvent(String pluginName, String eventName, JSONObject params);
}
