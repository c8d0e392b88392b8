// Stands in for com.google.firebase.firestore.util.n: Cloud Firestore's Supplier under its shrunk name; get()
// gives the value.
package com.google.firebase.firestore.util;

public interface n<T> {
    T get();
}
