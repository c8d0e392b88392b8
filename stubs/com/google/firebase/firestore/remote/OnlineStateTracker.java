// Stands in for Cloud Firestore's online-state tracker of the remote store (a shrunk internal): it holds the current online state in a.
package com.google.firebase.firestore.remote;

import com.google.firebase.firestore.core.OnlineState;

public class OnlineStateTracker {
    public OnlineState a = OnlineState.UNKNOWN;
}
