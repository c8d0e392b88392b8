// Stands in for com.clevertap.android.sdk.b: in the shipped app the shrinker merged several small lambdas into
// this one Callable class (placed in the CleverTap SDK's package), picking the body by the kind number.
// Kind 1, the one the app builds: apply remote-config fetch settings (config, settings).
package com.clevertap.android.sdk;

import com.google.firebase.remoteconfig.d;
import com.google.firebase.remoteconfig.e;

import java.util.concurrent.Callable;

public final class b implements Callable<Object> {
    private final Object a;
    private final int kind;
    private final Object c;

    public b(Object a, int kind, Object c) {
        this.a = a;
        this.kind = kind;
        this.c = c;
    }

    @Override
    public Object call() {
        if (kind == 1) {
            ((d) a).setConfigSettings((e) c);
            return null;
        }
        throw new IllegalStateException("lambda kind " + kind);
    }
}
