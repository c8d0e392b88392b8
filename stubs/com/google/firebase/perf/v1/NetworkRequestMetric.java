// Stands in for com.google.firebase.perf.v1.NetworkRequestMetric: Firebase Performance's record of one network request (nothing is recorded here).
package com.google.firebase.perf.v1;

public final class NetworkRequestMetric {
}
