// Stands in for com.google.android.gms.internal.measurement.sb, an internal of the analytics (measurement) SDK
// under its shrunk name: holds (b.a) the supplier of the tb flag group.
package com.google.android.gms.internal.measurement;

public final class sb {
    public static final sb b = new sb();
    public final Supplier a = new Supplier();

    /** Supplies the flag group; no analytics here, so every flag is off/0. */
    public static final class Supplier {
        private final tb flags = new tb();

        public Object zza() {
            return flags;
        }
    }
}
