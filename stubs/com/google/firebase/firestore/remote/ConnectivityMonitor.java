// Stands in for com.google.firebase.firestore.remote.ConnectivityMonitor: Cloud Firestore's watcher of network reachability; only its status values are touched.
package com.google.firebase.firestore.remote;

public interface ConnectivityMonitor {
    enum NetworkStatus {
        UNREACHABLE,
        REACHABLE
    }
}
