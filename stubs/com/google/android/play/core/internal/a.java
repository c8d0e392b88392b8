// Stands in for com.google.android.play.core.internal.a: Play Core's proxy of the in-app-review service binder under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.android.play.core.internal;

import android.os.IBinder;

public class a implements c {
    private final IBinder binder;

    public a(IBinder binder) {
        this.binder = binder;
    }

    @Override public IBinder asBinder() {
        return binder;
    }
}
