// Stands in for com.clevertap.android.sdk.n0: a CleverTap SDK helper under its shrunk name (its logger), called before a database statement runs and to log install-referrer messages (no CleverTap here: does nothing).
package com.clevertap.android.sdk;

public final class n0 {
    public static void e() {
    }

    /** Logs a debug message of the SDK; nothing is logged here. */
    public static void c(String message) {
    }
}
