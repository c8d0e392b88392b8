// Stands in for the flag group that com.google.android.gms.internal.measurement.r9 supplies (analytics SDK
// internal, shrunk name): numeric flags answer 0, switches answer false.
package com.google.android.gms.internal.measurement;

public final class s9 {
    public long a() { return 0L; }
    public boolean B() { return false; }
    public boolean d() { return false; }
    public long D() { return 0L; }
    public long e() { return 0L; }
    public boolean f() { return false; }
    public long g() { return 0L; }
    public long H() { return 0L; }
    public long I() { return 0L; }
    public boolean j() { return false; }
    public boolean n() { return false; }
    public boolean u() { return false; }
    public boolean x() { return false; }
    public boolean z() { return false; }
    public boolean zza() { return false; }
    public long zzc() { return 0L; }
    public boolean zze() { return false; }
    public boolean zzr() { return false; }
}
