// Stands in for com.google.firebase.crashlytics.internal.common.z: a Crashlytics marker file under its shrunk name:
// the marker's name (a) in the file store (b).
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.persistence.b;

public class z {
    public final String a;
    public final b b;

    public z(String markerName, b fileStore) {
        a = markerName;
        b = fileStore;
    }
}
