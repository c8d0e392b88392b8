// Stands in for com.clevertap.android.sdk.inbox.i: CleverTap's inbox task under its shrunk name (CleverTap is not served); g is its controller, whose b() tells the inbox listeners it changed (none here).
package com.clevertap.android.sdk.inbox;

public class i {
    public final Controller g = new Controller();

    public static class Controller {
        public void b() {
        }
    }
}
