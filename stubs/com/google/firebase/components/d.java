// Stands in for com.google.firebase.components.d: Firebase's component factory interface under its shrunk name: makes one component from a container.
package com.google.firebase.components;

public interface d<T> {
    T i(p container);
}
