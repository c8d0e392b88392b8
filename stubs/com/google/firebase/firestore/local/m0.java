// Stands in for com.google.firebase.firestore.local.m0: Cloud Firestore's SQLite mutation queue under its shrunk
// name; g(batchId, bytes) decodes one stored mutation batch. Nothing is stored locally here, so there is no batch.
package com.google.firebase.firestore.local;

public class m0 {
    public Object g(int batchId, byte[] bytes) {
        return null;
    }
}
