// Stands in for com.google.firebase.crashlytics.internal.common.y: the core's task that writes the initialization
// marker, under its shrunk name; answers whether it was written (nothing is written here).
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Callable;

public class y implements Callable<Boolean> {
    public final CrashlyticsCore a;

    public y(CrashlyticsCore core) {
        a = core;
    }

    @Override
    public Boolean call() {
        return Boolean.FALSE;
    }
}
