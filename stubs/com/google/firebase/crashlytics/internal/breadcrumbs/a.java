// Stands in for com.google.firebase.crashlytics.internal.breadcrumbs.a: Crashlytics' BreadcrumbHandler under its
// shrunk name (what hears breadcrumbs). No crash reports are made, so no breadcrumb reaches it.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface a {
}
