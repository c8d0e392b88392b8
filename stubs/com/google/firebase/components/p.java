// Stands in for com.google.firebase.components.p: Firebase's component container interface under its shrunk name; g() gives the set of components of a type, f() the deferred component of a type.
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;

public interface p extends ComponentContainer {
    /** Every registered component of [type] (none here: an empty set). */
    default <T> java.util.Set<T> g(Class<T> type) {
        return java.util.Collections.emptySet();
    }

    /** The component of [type] once it becomes available (none does here: handlers never run). */
    default <T> Deferred<T> f(Class<T> type) {
        return handler -> { };
    }
}
