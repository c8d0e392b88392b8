// Stands in for com.google.android.gms.internal.measurement.y9, a flag group of the analytics (measurement) SDK
// under its shrunk name: every flag is off (no analytics here).
package com.google.android.gms.internal.measurement;

public final class y9 {
    public boolean zzc() { return false; }
}
