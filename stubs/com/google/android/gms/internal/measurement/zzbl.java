// Stands in for com.google.android.gms.internal.measurement.zzbl, an internal of the analytics (measurement) SDK:
// the kinds of operation whose argument lists k4 checks (callers only read a kind's name).
package com.google.android.gms.internal.measurement;

public enum zzbl {
}
