// Stands in for com.google.firebase.remoteconfig.d, FirebaseRemoteConfig under its shrunk name (the default
// instance of the FirebaseRemoteConfig stand-in is one of these): d() = getInstance, c(key) = getBoolean,
// h(defaults) = setDefaultsAsync, c = the executor its background work runs on, d = the activated values' cache
// (stored in the app's files), b = A/B testing (null: none), i(experiments) = the experiments as string maps.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class d extends FirebaseRemoteConfig {
    public final Executor c = Executors.newSingleThreadExecutor();
    public final ConfigCacheClient d;
    public final FirebaseABTesting b = null;

    d(Context context) {
        super(context);
        d = new ConfigCacheClient(new ConfigCacheClient.ConfigStorageClient(context, "frc_firebase_activate.json"));
    }

    /** Each experiment of [experiments] as a map of its string fields. */
    public static List<Map<String, String>> i(JSONArray experiments) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int n = 0; n < experiments.length(); n++) {
            JSONObject experiment = experiments.getJSONObject(n);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            list.add(map);
        }
        return list;
    }

    public static d d() {
        return (d) FirebaseRemoteConfig.getInstance();
    }

    public boolean c(String key) {
        return getBoolean(key);
    }

    public Task<Void> h(Map<String, String> defaults) {
        return setDefaultsAsync(new HashMap<String, Object>(defaults));
    }

    /** Applies fetch settings; nothing is ever fetched here, so they change nothing. */
    public void setConfigSettings(e settings) {
    }
}
