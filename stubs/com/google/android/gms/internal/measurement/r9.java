// Stands in for com.google.android.gms.internal.measurement.r9, an internal of the analytics (measurement) SDK
// under its shrunk name: the supplier of one group of measurement flags (no analytics here: every flag is off/0).
package com.google.android.gms.internal.measurement;

public final class r9 {
    public static final r9 b = new r9();
    private final s9 flags = new s9();

    public s9 zza() {
        return flags;
    }
}
