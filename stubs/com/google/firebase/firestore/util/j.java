// Stands in for com.google.firebase.firestore.util.j: Cloud Firestore's Function under its shrunk name; apply(t)
// maps a value.
package com.google.firebase.firestore.util;

public interface j<T, R> {
    R apply(T t);
}
