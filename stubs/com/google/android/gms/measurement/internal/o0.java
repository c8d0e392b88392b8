// Stands in for com.google.android.gms.measurement.internal.o0, an internal of the analytics (measurement) SDK
// under its shrunk name: a supplier of one measurement flag value.
package com.google.android.gms.measurement.internal;

public interface o0 {
    Object zza();
}
