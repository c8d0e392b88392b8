// Stands in for com.facebook.appevents.suggestedevents.f: the Facebook SDK's suggested-events click listener
// under its shrunk name; f.a.c(event, buttonText, features) logs the event its model predicted for a button. No
// Facebook app events are logged here, so nothing is sent.
package com.facebook.appevents.suggestedevents;

public final class f {
    private f() {
    }

    public static final class a {
        private a() {
        }

        public static void c(String predictedEvent, String buttonText, float[] denseFeatures) {
        }
    }
}
