// Stands in for com.google.android.gms.internal.measurement.cb, an internal of the analytics (measurement) SDK
// under its shrunk name: holds (b.a) the supplier of the db flag group.
package com.google.android.gms.internal.measurement;

public final class cb {
    public static final cb b = new cb();
    public final Supplier a = new Supplier();

    /** Supplies the flag group; no analytics here, so every flag is off/0. */
    public static final class Supplier {
        private final db flags = new db();

        public Object zza() {
            return flags;
        }
    }
}
