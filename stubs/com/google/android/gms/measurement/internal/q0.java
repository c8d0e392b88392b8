// Stands in for com.google.android.gms.measurement.internal.q0, an internal of the analytics (measurement) SDK
// under its shrunk name: the holder whose static fields list the measurement flags. Reading a field loads it.
package com.google.android.gms.measurement.internal;

import java.util.Collections;
import java.util.List;

public final class q0 {
    public static final List<Object> a = Collections.emptyList();
    public static final List<Object> a_5 = a;

    private q0() {
    }
}
