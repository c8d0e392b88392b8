// Stands in for com.google.firebase.firestore.util.b: Cloud Firestore's internal assertion helper (Assert) under its shrunk name: b(condition, format, args) fails with an AssertionError when the condition does not hold.
package com.google.firebase.firestore.util;

public final class b {
    public static void b(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
        }
    }

    private b() {
    }
}
