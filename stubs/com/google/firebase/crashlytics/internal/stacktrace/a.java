// Stands in for com.google.firebase.crashlytics.internal.stacktrace.a: Crashlytics' middle-out stack-trace trimmer
// under its shrunk name: a is the most frames kept, b the strategies tried first.
package com.google.firebase.crashlytics.internal.stacktrace;

public class a {
    public final int a;
    public final c[] b;

    public a(int maximumStackSize, c... strategies) {
        a = maximumStackSize;
        b = strategies;
    }
}
