// Stands in for com.google.firebase.firestore.util.Logger: Cloud Firestore's debug logger (logging is off here).
package com.google.firebase.firestore.util;

public class Logger {
    public static boolean c() {
        return false;
    }

    public static void a(String tag, String format, Object... args) {
    }

    public static void d(String tag, String format, Object... args) {
    }
}
