// Stands in for com.google.android.gms.internal.measurement.ic, a flag group of the analytics (measurement) SDK
// under its shrunk name: every flag is off (no analytics here).
package com.google.android.gms.internal.measurement;

public final class ic {
    public boolean zzc() { return false; }
    public boolean c() { return false; }
}
