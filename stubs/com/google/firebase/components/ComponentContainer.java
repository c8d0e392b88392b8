// Stands in for com.google.firebase.components.ComponentContainer: Firebase's component container: looks up a component by class (no Firebase components here: answers null).
package com.google.firebase.components;

public interface ComponentContainer {
    default <T> T get(Class<T> type) {
        return null;
    }
}
