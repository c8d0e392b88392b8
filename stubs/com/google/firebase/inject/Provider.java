// Stands in for com.google.firebase.inject.Provider: Firebase's Provider<T>: hands out a value on request.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
