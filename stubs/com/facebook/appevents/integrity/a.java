// Stands in for com.facebook.appevents.integrity.a: the Facebook SDK's integrity manager under its shrunk name (a_5 is its single instance): b says it was enabled, c whether the sampling gate keeper is on.
package com.facebook.appevents.integrity;

public final class a {
    public static final a a_5 = new a();
    public static volatile boolean b;
    public static volatile boolean c;

    private a() {
    }
}
