// Stands in for com.google.firebase.crashlytics.internal.common.m0: Crashlytics' task helper under its shrunk name;
// a(task) gives a finished task's result (null for anything else).
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public final class m0 {
    public static Object a(Object task) {
        if (task instanceof Task && ((Task<?>) task).isComplete() && ((Task<?>) task).isSuccessful()) {
            return ((Task<?>) task).getResult();
        }
        return null;
    }
}
