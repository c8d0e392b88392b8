// Stands in for com.google.firebase.crashlytics.internal.network.b: Crashlytics' HTTP request factory under its
// shrunk name; no requests are made here.
package com.google.firebase.crashlytics.internal.network;

public class b {
}
