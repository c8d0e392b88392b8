// Stands in for com.google.android.gms.internal.measurement.vb, an internal of the analytics (measurement) SDK
// under its shrunk name: holds (b.a) the supplier of the wb flag group.
package com.google.android.gms.internal.measurement;

public final class vb {
    public static final vb b = new vb();
    public final Supplier a = new Supplier();

    /** Supplies the flag group; no analytics here, so every flag is off/0. */
    public static final class Supplier {
        private final wb flags = new wb();

        public Object zza() {
            return flags;
        }
    }
}
