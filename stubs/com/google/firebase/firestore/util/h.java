// Stands in for com.google.firebase.firestore.util.h: Cloud Firestore's executors under its shrunk name (Firestore is not served); b is its background executor.
package com.google.firebase.firestore.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class h {
    public static final Executor b = Executors.newCachedThreadPool();

    private h() {
    }
}
