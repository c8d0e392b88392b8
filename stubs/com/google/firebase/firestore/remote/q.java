// Stands in for com.google.firebase.firestore.remote.q: Cloud Firestore's stream callback under its shrunk name (Firestore is not served); the abstract stream's observer (a.c) is one.
package com.google.firebase.firestore.remote;

public interface q {
}
