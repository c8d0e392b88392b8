// Stands in for com.google.firebase.inject.b: Firebase's Provider under its shrunk name (the same interface as the Provider stand-in).
package com.google.firebase.inject;

public interface b<T> extends Provider<T> {
}
