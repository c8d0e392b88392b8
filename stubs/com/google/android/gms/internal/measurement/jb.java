// Stands in for the flag group that com.google.android.gms.internal.measurement.ib supplies (analytics SDK
// internal, shrunk name): numeric flags answer 0, switches answer false.
package com.google.android.gms.internal.measurement;

public final class jb {
    public boolean zza() { return false; }
    public boolean zze() { return false; }
    public long c() { return 0L; }
}
