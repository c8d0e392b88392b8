// Stands in for com.google.firebase.crashlytics.internal.e: Crashlytics' logger under its shrunk name; c is the default logger (tag "FirebaseCrashlytics"), and a(priority) tells whether a message of that android.util.Log priority is logged (INFO and above always, lower ones when the tag's log level allows it).
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class e {
    public static final e c = new e("FirebaseCrashlytics");

    private final String tag;
    private final int logLevel = Log.INFO;

    public e(String tag) {
        this.tag = tag;
    }

    public boolean a(int priority) {
        return logLevel <= priority || Log.isLoggable(tag, priority);
    }
}
