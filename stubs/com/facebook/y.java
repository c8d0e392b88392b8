// Stands in for com.facebook.y: the Facebook SDK's user-settings holder under its shrunk name; b() says whether auto-logging is on (never, here).
package com.facebook;

public final class y {
    public static boolean b() {
        return false;
    }
}
