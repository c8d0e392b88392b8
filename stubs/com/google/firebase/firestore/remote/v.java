// Stands in for com.google.firebase.firestore.remote.v: Cloud Firestore's remote store under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch. d is its online-state tracker, e whether the network is enabled, d() restarts the streams.
package com.google.firebase.firestore.remote;

public class v {
    public final OnlineStateTracker d = new OnlineStateTracker();
    public boolean e;

    public void d() {
    }
}
