// Stands in for com.facebook.internal.l: the Facebook SDK's gate keepers under its shrunk name (a_5 is its single instance). No gate keepers are fetched here, so b answers the given default; a() gives the (empty) server answer, d() keeps it for an app, e() tells waiting callbacks, the field b says whether a fetch runs and e when the gate keepers were stored.
package com.facebook.internal;

public final class l {
    public static final l a_5 = new l();

    /** Whether a gate keeper fetch is running. */
    public static final java.util.concurrent.atomic.AtomicBoolean b = new java.util.concurrent.atomic.AtomicBoolean(false);

    /** When the gate keepers were last stored (null: never). */
    public static Long e;

    private static final java.util.Map<String, org.json.JSONObject> fetched = new java.util.concurrent.ConcurrentHashMap<>();

    private l() {
    }

    public static boolean b(String name, String applicationId, boolean defaultValue) {
        return defaultValue;
    }

    /** The gate keepers answered by the server (none are fetched here: an empty object). */
    public static org.json.JSONObject a() {
        return new org.json.JSONObject();
    }

    /** Keeps the gate keepers [gateKeepers] fetched for [applicationId] and returns them. */
    public static org.json.JSONObject d(String applicationId, org.json.JSONObject gateKeepers) {
        org.json.JSONObject result = gateKeepers == null ? new org.json.JSONObject() : gateKeepers;
        if (applicationId != null) {
            fetched.put(applicationId, result);
        }
        return result;
    }

    /** Tells the callbacks waiting for the gate keepers that they are loaded (none wait here). */
    public static void e() {
    }
}
