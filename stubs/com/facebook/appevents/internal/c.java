// Stands in for com.facebook.appevents.internal.c: the Facebook SDK's activity lifecycle tracker under its shrunk name; g is the current app session (none until one is restored).
package com.facebook.appevents.internal;

public final class c {
    public static volatile i g;

    private c() {
    }
}
