// Stands in for com.google.android.gms.internal.measurement.ka, an internal of the analytics (measurement) SDK
// under its shrunk name: the supplier of the la flag group (no analytics here: every flag is off/0).
package com.google.android.gms.internal.measurement;

public final class ka {
    public static final ka b = new ka();
    private final la flags = new la();

    public la zza() {
        return flags;
    }
}
