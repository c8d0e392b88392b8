// Stands in for com.google.firebase.crashlytics.internal.metadata.c: Crashlytics' session log file manager under its
// shrunk name; no log file is kept here.
package com.google.firebase.crashlytics.internal.metadata;

import com.google.firebase.crashlytics.internal.persistence.b;

public class c {
    public final b a;

    public c(b fileStore) {
        a = fileStore;
    }
}
