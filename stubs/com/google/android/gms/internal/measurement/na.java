// Stands in for com.google.android.gms.internal.measurement.na, an internal of the analytics (measurement) SDK
// under its shrunk name: holds (b.a) the supplier of the oa flag group.
package com.google.android.gms.internal.measurement;

public final class na {
    public static final na b = new na();
    public final Supplier a = new Supplier();

    /** Supplies the flag group; no analytics here, so every flag is off/0. */
    public static final class Supplier {
        private final oa flags = new oa();

        public Object zza() {
            return flags;
        }
    }
}
