// Stand-in for com.mixpanel.android.mpmetrics.MixpanelAPI (Mixpanel analytics, not served): keeps nothing,
// writes each call to the log.
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MixpanelAPI {
    private static final String TAG = "MixpanelAPI";
    private static final Map<String, MixpanelAPI> INSTANCES = new HashMap<>();

    private String distinctId;

    private MixpanelAPI() {
    }

    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        MixpanelAPI instance = INSTANCES.get(token);
        if (instance == null) {
            instance = new MixpanelAPI();
            INSTANCES.put(token, instance);
        }
        return instance;
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
        Log.d(TAG, "identify " + distinctId);
    }

    public void track(String eventName, JSONObject properties) {
        // Before identify, distinctId is null here, unlike Mixpanel, which gives each install a
        // generated anonymous id.
        Log.d(TAG, "track " + eventName + " for " + distinctId + ": " + properties);
    }

    public void flush() {
        Log.d(TAG, "flush");
    }
}
