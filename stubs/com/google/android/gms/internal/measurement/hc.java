// Stands in for com.google.android.gms.internal.measurement.hc, an internal of the analytics (measurement) SDK
// under its shrunk name: holds (b.a) the supplier of the ic flag group.
package com.google.android.gms.internal.measurement;

public final class hc {
    public static final hc b = new hc();
    public final Supplier a = new Supplier();

    /** Supplies the flag group; no analytics here, so every flag is off/0. */
    public static final class Supplier {
        private final ic flags = new ic();

        public Object zza() {
            return flags;
        }
    }
}
