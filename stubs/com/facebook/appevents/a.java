// Stands in for com.facebook.appevents.a: the Facebook SDK's app-event queue start-up step under its shrunk name. No events are kept or sent here, so there is nothing to restore.
package com.facebook.appevents;

public final class a {
    public static void a() {
    }
}
