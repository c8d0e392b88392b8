// Stands in for com.google.firebase.firestore.remote.g: Cloud Firestore's gRPC call helper under its shrunk name (Firestore is not served); d is the set of response headers it may log.
package com.google.firebase.firestore.remote;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class g {
    public static final Set<String> d = Collections.unmodifiableSet(new HashSet<>(java.util.Arrays.asList(
            "date", "x-google-backends", "x-google-netmon-label", "x-google-service", "x-google-gfe-request-trace")));

    private g() {
    }
}
