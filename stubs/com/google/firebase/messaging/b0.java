// Stands in for com.google.firebase.messaging.b0: Firebase Cloud Messaging's topics sync task under its shrunk name (no push service here): h its topics store (a(): the next pending operation, none here), g whether a sync is running, f(delay) starts one.
package com.google.firebase.messaging;

import androidx.annotation.Nullable;

public class b0 {
    public final Store h = new Store();
    public boolean g;

    public void f(long delayMs) {
    }

    public static class Store {
        @Nullable
        public Object a() {
            return null;
        }
    }
}
