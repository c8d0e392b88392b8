// Stands in for com.facebook.internal.l: the Facebook SDK's gate keepers under its shrunk name (a_5 is its single instance). No gate keepers are fetched here, so b answers the given default.
package com.facebook.internal;

public final class l {
    public static final l a_5 = new l();

    private l() {
    }

    public static boolean b(String name, String applicationId, boolean defaultValue) {
        return defaultValue;
    }
}
