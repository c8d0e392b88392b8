// Stands in for com.google.android.gms.internal.measurement.aa, an internal of the analytics (measurement) SDK
// under its shrunk name: holds (b.a) the supplier of the ba flag group.
package com.google.android.gms.internal.measurement;

public final class aa {
    public static final aa b = new aa();
    public final Supplier a = new Supplier();

    /** Supplies the flag group; no analytics here, so every flag is off/0. */
    public static final class Supplier {
        private final ba flags = new ba();

        public Object zza() {
            return flags;
        }
    }
}
