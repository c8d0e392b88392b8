// Stands in for com.google.android.gms.internal.measurement.rc, an internal of the analytics (measurement) SDK
// under its shrunk name: holds (b.a) the supplier of the sc flag group.
package com.google.android.gms.internal.measurement;

public final class rc {
    public static final rc b = new rc();
    public final Supplier a = new Supplier();

    /** Supplies the flag group; no analytics here, so every flag is off/0. */
    public static final class Supplier {
        private final sc flags = new sc();

        public Object zza() {
            return flags;
        }
    }
}
