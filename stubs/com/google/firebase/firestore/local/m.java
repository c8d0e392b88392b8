// Stands in for com.google.firebase.firestore.local.m: an R8-merged callback class of Cloud Firestore (a row consumer picked by the int argument) under its shrunk name; Firestore is not served, its queries find no rows, so this stand-in takes the same arguments and does nothing.
package com.google.firebase.firestore.local;

public final class m {
    public m(Object... args) {
    }
}
