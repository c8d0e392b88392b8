// Stands in for com.google.firebase.firestore.core.w: Cloud Firestore's query under its shrunk name (Firestore is not served); only passed along.
package com.google.firebase.firestore.core;

public class w {
}
