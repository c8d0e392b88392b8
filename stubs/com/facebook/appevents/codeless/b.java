// Stands in for com.facebook.appevents.codeless.b: the Facebook SDK's codeless (app indexing) manager under its shrunk name: whether app indexing is on (g), the device session id (e, made by a()), the view indexer (d) and whether a check is running (h).
package com.facebook.appevents.codeless;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class b {
    public static final AtomicBoolean g = new AtomicBoolean(false);
    public static volatile String e;
    public static f d;
    public static volatile boolean h;

    /** The device session id, made on first use. */
    public static String a() {
        if (e == null) {
            e = UUID.randomUUID().toString();
        }
        return e;
    }
}
