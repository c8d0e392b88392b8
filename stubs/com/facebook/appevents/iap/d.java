// Stands in for com.facebook.appevents.iap.d: the Facebook SDK's in-app purchase auto-logger under its shrunk name (a_5 is its single instance). No billing library is watched here, so starting it (a) does nothing.
package com.facebook.appevents.iap;

public final class d {
    public static final d a_5 = new d();

    private d() {
    }

    public void a() {
    }
}
