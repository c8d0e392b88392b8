// Stands in for com.google.android.play.core.internal.d0: Play Core's proxy of the in-app-update service binder under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.android.play.core.internal;

import android.os.IBinder;

public class d0 implements f0 {
    private final IBinder binder;

    public d0(IBinder binder) {
        this.binder = binder;
    }

    @Override public IBinder asBinder() {
        return binder;
    }
}
