// Stands in for com.google.firebase.concurrent.f: Firebase's delegating scheduled future (not served by a registry) under its shrunk name: a future that its completer resolves, m with a value, n with a failure; nested b is the completer type the program's dispatchers pass around.
package com.google.firebase.concurrent;

import java.util.concurrent.CompletableFuture;

public class f extends CompletableFuture<Object> {
    public interface b {
    }

    public boolean m(Object value) {
        return complete(value);
    }

    public boolean n(Throwable error) {
        return completeExceptionally(error);
    }
}
