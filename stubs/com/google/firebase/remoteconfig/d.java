// Stands in for com.google.firebase.remoteconfig.d, FirebaseRemoteConfig under its shrunk name (the default
// instance of the FirebaseRemoteConfig stand-in is one of these): d() = getInstance, c(key) = getBoolean,
// h(defaults) = setDefaultsAsync, c = the executor its background work runs on.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class d extends FirebaseRemoteConfig {
    public final Executor c = Executors.newSingleThreadExecutor();

    d(Context context) {
        super(context);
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
