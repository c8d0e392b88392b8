// Stands in for com.clevertap.android.sdk.n0: a CleverTap SDK helper under its shrunk name, called before a database statement runs (no CleverTap here: does nothing).
package com.clevertap.android.sdk;

public final class n0 {
    public static void e() {
    }
}
