// Stands in for com.google.firebase.crashlytics.internal.settings.c: Crashlytics' settings network call under its
// shrunk name; a is the settings URL. No call is made here.
package com.google.firebase.crashlytics.internal.settings;

import com.google.firebase.crashlytics.internal.network.b;

public class c {
    public final String a;
    public final b b;

    public c(String url, b requestFactory) {
        a = url;
        b = requestFactory;
    }
}
