// Stands in for the flag group that com.google.android.gms.internal.measurement.ka supplies (analytics SDK
// internal, shrunk name): numeric flags answer 0, switches answer false.
package com.google.android.gms.internal.measurement;

public final class la {
    public boolean c() { return false; }
}
