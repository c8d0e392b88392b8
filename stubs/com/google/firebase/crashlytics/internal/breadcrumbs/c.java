// Stands in for com.google.firebase.crashlytics.internal.breadcrumbs.c: Crashlytics' DisabledBreadcrumbSource
// under its shrunk name: breadcrumbs are off, so registered handlers never hear anything.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public class c implements b {
    @Override
    public void a(a handler) {
    }
}
