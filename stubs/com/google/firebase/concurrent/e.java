// Stands in for com.google.firebase.concurrent.e: Firebase's executor wrapper (not served by a registry) under its shrunk name; callers hand their work to its delegate a.
package com.google.firebase.concurrent;

import java.util.concurrent.ExecutorService;

public class e {
    public final ExecutorService a;

    public e(ExecutorService delegate) {
        this.a = delegate;
    }
}
