// Stands in for com.google.android.gms.internal.measurement.pb, an internal of the analytics (measurement) SDK
// under its shrunk name: holds (b.a) the supplier of the qb flag group.
package com.google.android.gms.internal.measurement;

public final class pb {
    public static final pb b = new pb();
    public final Supplier a = new Supplier();

    /** Supplies the flag group; no analytics here, so every flag is off/0. */
    public static final class Supplier {
        private final qb flags = new qb();

        public Object zza() {
            return flags;
        }
    }
}
