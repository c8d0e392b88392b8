// Stands in for com.google.android.gms.internal.measurement.o9, an internal of the analytics (measurement) SDK
// under its shrunk name: holds (b.a) the supplier of the p9 flag group.
package com.google.android.gms.internal.measurement;

public final class o9 {
    public static final o9 b = new o9();
    public final Supplier a = new Supplier();

    /** Supplies the flag group; no analytics here, so every flag is off/0. */
    public static final class Supplier {
        private final p9 flags = new p9();

        public Object zza() {
            return flags;
        }
    }
}
