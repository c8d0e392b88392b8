// Stands in for com.google.android.gms.internal.measurement.x9, an internal of the analytics (measurement) SDK
// under its shrunk name: holds (b.a) the supplier of the y9 flag group.
package com.google.android.gms.internal.measurement;

public final class x9 {
    public static final x9 b = new x9();
    public final Supplier a = new Supplier();

    /** Supplies the flag group; no analytics here, so every flag is off/0. */
    public static final class Supplier {
        private final y9 flags = new y9();

        public Object zza() {
            return flags;
        }
    }
}
