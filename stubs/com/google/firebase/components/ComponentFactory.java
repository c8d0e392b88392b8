// Stands in for com.google.firebase.components.ComponentFactory: Firebase's component factory: makes one component from a container.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
