// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config). No network:
// values come from the in-app defaults (a map or an XML defaults resource); fetch() brings nothing new, so the
// getters keep answering the defaults, and the static defaults (false, 0, "") for unknown keys.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.l;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Answers every getter from the in-app defaults alone, unlike Firebase, whose values can also come
 * from fetched and activated config; no remote source is read, so getSource never gives
 * VALUE_SOURCE_REMOTE.
 */
public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig defaultInstance;
    private static final Map<String, FirebaseRemoteConfig> BY_APP = new HashMap<>();

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();

    FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        // The default instance gets a null context, unlike Firebase, which ties it to the default
        // app, so setDefaultsAsync(resourceId) on it loads nothing.
        if (defaultInstance == null) defaultInstance = new d(null);
        return defaultInstance;
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig config = BY_APP.get(app.getName());
        if (config == null) {
            config = new FirebaseRemoteConfig(app.getApplicationContext());
            BY_APP.put(app.getName(), config);
        }
        return config;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                if (e.getValue() != null) defaults.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Reads a defaults XML resource: defaultsMap / entry / key, value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        if (context == null) return Tasks.forResult(null);
        try {
            return setDefaultsAsync(new HashMap<String, Object>(l.a(resourceId, context)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Completes at once without contacting any server, unlike Firebase.
     */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Nothing fetched is ever waiting, so nothing is activated. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String value;
        synchronized (defaults) {
            value = defaults.get(key);
        }
        return new Value(value);
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String value;

        Value(String value) {
            this.value = value;
        }

        @Override public int getSource() { return value == null ? VALUE_SOURCE_STATIC : VALUE_SOURCE_DEFAULT; }
        @Override public String asString() { return value == null ? "" : value; }

        @Override
        public boolean asBoolean() {
            if (value == null) return false;
            if (TRUE.matcher(value).matches()) return true;
            if (FALSE.matcher(value).matches()) return false;
            throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
        }

        @Override
        public long asLong() {
            if (value == null) return 0L;
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
            }
        }

    }
}
