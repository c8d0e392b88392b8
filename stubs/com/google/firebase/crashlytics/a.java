// Stands in for com.google.firebase.crashlytics.a: Crashlytics' AnalyticsDeferredProxy under its shrunk name: b =
// the breadcrumb source (disabled until analytics arrives, and analytics never does here), c = the handlers
// registered meanwhile.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.breadcrumbs.b;
import com.google.firebase.crashlytics.internal.breadcrumbs.c;

import java.util.ArrayList;
import java.util.List;

public class a {
    public b b = new c();
    public final List<com.google.firebase.crashlytics.internal.breadcrumbs.a> c = new ArrayList<>();

    public a(Object analyticsConnectorDeferred) {
    }
}
