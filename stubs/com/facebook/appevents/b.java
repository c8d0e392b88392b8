// Stands in for com.facebook.appevents.b: the Facebook SDK's collection of pending app events under its shrunk name. It keeps no events: it has no per-key state (c answers null) and its size (b) is 0.
package com.facebook.appevents;

public class b {
    public synchronized n c(AccessTokenAppIdPair key) {
        return null;
    }

    public synchronized int b() {
        return 0;
    }
}
