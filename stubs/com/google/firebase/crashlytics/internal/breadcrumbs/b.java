// Stands in for com.google.firebase.crashlytics.internal.breadcrumbs.b: Crashlytics' BreadcrumbSource under its
// shrunk name; a(handler) = registerBreadcrumbHandler.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface b {
    void a(a handler);
}
