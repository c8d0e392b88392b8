// Stands in for com.google.firebase.firestore.remote.r: a Cloud Firestore remote-layer type under its shrunk name;
// r.a is a callback interface of it that the app's merged dispatcher declares. Its callers call none of its
// methods, so the stand-in declares none.
package com.google.firebase.firestore.remote;

public interface r {
    interface a {
    }
}
