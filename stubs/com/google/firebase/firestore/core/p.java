// Stands in for com.google.firebase.firestore.core.p: a Cloud Firestore listener registration under its shrunk name (Firestore is not served); a() removes it, nothing to remove here.
package com.google.firebase.firestore.core;

public class p {
    public void a() {
    }
}
