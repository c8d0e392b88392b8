// Stands in for com.google.android.gms.measurement.internal.q5: a measurement-SDK internal under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.android.gms.measurement.internal;

public class q5 implements io.grpc.internal.i1 {
}
