// Stands in for com.google.firebase.messaging.g0 (firebase-messaging is not on Maven Central): the service connection that hands intents to the app's messaging service; g0.a is one pending intent (a) with the completion (b) told when the service has handled it.
package com.google.firebase.messaging;

import android.content.Intent;

public class g0 {
    public static final class a {
        public final Intent a;
        public final Completion b = new Completion();

        public a(Intent intent) {
            this.a = intent;
        }
    }

    /** Told once the intent was handled; d(result) sets the result. */
    public static final class Completion {
        public boolean done;
        public Object result;

        public void d(Object result) {
            if (!done) {
                done = true;
                this.result = result;
            }
        }
    }
}
