// Stands in for com.google.android.gms.internal.measurement.bc, an internal of the analytics (measurement) SDK
// under its shrunk name: the supplier of the cc flag group (no analytics here: every flag is off/0).
package com.google.android.gms.internal.measurement;

public final class bc {
    public static final bc b = new bc();
    private final cc flags = new cc();

    public cc zza() {
        return flags;
    }
}
