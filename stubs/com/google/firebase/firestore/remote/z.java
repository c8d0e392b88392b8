// Stands in for com.google.firebase.firestore.remote.z: Cloud Firestore's network reachability monitor under its shrunk name (Firestore is not served); b is its callback, a() told that the network changed.
package com.google.firebase.firestore.remote;

public class z {
    public interface b {
        void a();
    }
}
