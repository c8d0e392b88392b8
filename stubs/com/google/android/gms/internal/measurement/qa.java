// Stands in for com.google.android.gms.internal.measurement.qa, an internal of the analytics (measurement) SDK
// under its shrunk name: holds (b.a) the supplier of the ra flag group.
package com.google.android.gms.internal.measurement;

public final class qa {
    public static final qa b = new qa();
    public final Supplier a = new Supplier();

    /** Supplies the flag group; no analytics here, so every flag is off/0. */
    public static final class Supplier {
        private final ra flags = new ra();

        public Object zza() {
            return flags;
        }
    }
}
