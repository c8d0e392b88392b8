// Stands in for com.google.firebase.crashlytics.internal.common.d: Crashlytics' build-id entry under its shrunk
// name: library name (a), architecture (b) and build id (c).
package com.google.firebase.crashlytics.internal.common;

public class d {
    public final String a;
    public final String b;
    public final String c;

    public d(String libraryName, String arch, String buildId) {
        a = libraryName;
        b = arch;
        c = buildId;
    }
}
