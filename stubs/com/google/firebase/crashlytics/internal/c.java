// Stands in for com.google.firebase.crashlytics.internal.c: the deferred proxy of Crashlytics' native component
// under its shrunk name; the native component never arrives here.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Deferred;

public class c {
    public final Deferred<a> a;

    public c(Deferred<a> deferred) {
        a = deferred;
    }
}
