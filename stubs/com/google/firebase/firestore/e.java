// Stands in for com.google.firebase.firestore.e: FirebaseFirestore under its shrunk name. No Firestore database is
// used here; the instance only stands for one.
package com.google.firebase.firestore;

public class e {
}
