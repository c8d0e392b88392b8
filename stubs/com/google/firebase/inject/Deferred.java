// Stands in for com.google.firebase.inject.Deferred: Firebase's Deferred<T>: a component that may become available later; handlers run when it does (never, here).
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(DeferredHandler<T> handler);
}
