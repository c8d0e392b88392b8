// Stands in for com.google.firebase.components.p: Firebase's component container interface under its shrunk name; g() gives the set of components of a type.
package com.google.firebase.components;

public interface p extends ComponentContainer {
    /** Every registered component of [type] (none here: an empty set). */
    default <T> java.util.Set<T> g(Class<T> type) {
        return java.util.Collections.emptySet();
    }
}
