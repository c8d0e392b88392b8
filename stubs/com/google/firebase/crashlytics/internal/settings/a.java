// Stands in for com.google.firebase.crashlytics.internal.settings.a: Crashlytics' cached-settings file io under its
// shrunk name (nothing is cached here).
package com.google.firebase.crashlytics.internal.settings;

import com.google.firebase.crashlytics.internal.persistence.b;

public class a {
    public final b a;

    public a(b fileStore) {
        a = fileStore;
    }
}
