// Stands in for com.facebook.appevents.g: the Facebook SDK's on-disk store of pending app events under its shrunk name. Nothing is stored here: saving a collection (b) or one key's events (a) does nothing.
package com.facebook.appevents;

public final class g {
    private g() {
    }

    public static void b(b collection) {
    }

    public static void a(AccessTokenAppIdPair key, n events) {
    }
}
