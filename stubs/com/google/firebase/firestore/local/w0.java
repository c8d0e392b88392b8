// Stands in for com.google.firebase.firestore.local.w0: Cloud Firestore's data migrator under its shrunk name (Firestore is not served); a is the store it migrates.
package com.google.firebase.firestore.local;

public class w0 {
    public SQLitePersistence a = new SQLitePersistence();
}
