// Stands in for com.google.android.gms.internal.measurement.mb, an internal of the analytics (measurement) SDK
// under its shrunk name: holds (b.a) the supplier of the nb flag group.
package com.google.android.gms.internal.measurement;

public final class mb {
    public static final mb b = new mb();
    public final Supplier a = new Supplier();

    /** Supplies the flag group; no analytics here, so every flag is off/0. */
    public static final class Supplier {
        private final nb flags = new nb();

        public Object zza() {
            return flags;
        }
    }
}
