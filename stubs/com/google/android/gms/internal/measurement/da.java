// Stands in for com.google.android.gms.internal.measurement.da, an internal of the analytics (measurement) SDK
// under its shrunk name: holds (b.a) the supplier of the ea flag group.
package com.google.android.gms.internal.measurement;

public final class da {
    public static final da b = new da();
    public final Supplier a = new Supplier();

    /** Supplies the flag group; no analytics here, so every flag is off/0. */
    public static final class Supplier {
        private final ea flags = new ea();

        public Object zza() {
            return flags;
        }
    }
}
