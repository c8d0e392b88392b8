// Stands in for com.google.firebase.components.n: Firebase's optional provider under its shrunk name: the handler waiting for the component (a), the current provider (b; d, the empty provider, until one is set) and get(), which asks the current provider.
package com.google.firebase.components;

import com.google.firebase.inject.b;

public class n<T> implements b<T> {
    /** Hears the provider once it is set. */
    public interface Handler<T> {
        void k(b<T> provider);
    }

    public static final b<Object> d = () -> null;

    public Handler<T> a;

    @SuppressWarnings("unchecked")
    public volatile b<T> b = (b<T>) (b<?>) d;

    public n(Handler<T> handler) {
        this.a = handler;
    }

    @Override
    public T get() {
        return b.get();
    }
}
