// Stands in for com.google.android.gms.internal.measurement.ib, an internal of the analytics (measurement) SDK
// under its shrunk name: the supplier of the jb flag group (no analytics here: every flag is off/0).
package com.google.android.gms.internal.measurement;

public final class ib {
    public static final ib b = new ib();
    private final jb flags = new jb();

    public jb zza() {
        return flags;
    }
}
