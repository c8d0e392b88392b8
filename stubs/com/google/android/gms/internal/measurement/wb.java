// Stands in for com.google.android.gms.internal.measurement.wb, a flag group of the analytics (measurement) SDK
// under its shrunk name: every flag is off (no analytics here).
package com.google.android.gms.internal.measurement;

public final class wb {
    public boolean c() { return false; }
}
