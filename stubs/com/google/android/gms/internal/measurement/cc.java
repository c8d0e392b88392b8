// Stands in for the flag group that com.google.android.gms.internal.measurement.bc supplies (analytics SDK
// internal, shrunk name): numeric flags answer 0, switches answer false.
package com.google.android.gms.internal.measurement;

public final class cc {
    public boolean d() { return false; }
    public boolean zzc() { return false; }
}
