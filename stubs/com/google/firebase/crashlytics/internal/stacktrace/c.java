// Stands in for com.google.firebase.crashlytics.internal.stacktrace.c: Crashlytics' stack-trace trimming strategy
// that folds repeated frames, under its shrunk name; a is the longest repeat kept.
package com.google.firebase.crashlytics.internal.stacktrace;

public class c {
    public final int a;

    public c(int maxRepetitions) {
        a = maxRepetitions;
    }
}
