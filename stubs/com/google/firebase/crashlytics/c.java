// Stands in for com.google.firebase.crashlytics.c: the continuation the Crashlytics registrar chains onto the
// settings load, under its shrunk name: a failed load is only logged.
package com.google.firebase.crashlytics;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class c implements Continuation<Void, Object> {
    @Override
    public Object then(Task<Void> task) {
        if (!task.isSuccessful()) {
            com.google.firebase.crashlytics.internal.e.c.a(6);
        }
        return null;
    }
}
