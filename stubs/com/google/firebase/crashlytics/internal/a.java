// Stands in for com.google.firebase.crashlytics.internal.a: Crashlytics' native (NDK) component under its shrunk
// name; there is no native crash reporting here.
package com.google.firebase.crashlytics.internal;

public interface a {
}
