// Stands in for com.google.firebase.perf.v1.g: Firebase Performance's PerfMetric under its shrunk name (one
// recorded trace or network request); R() = newBuilder, N = setTraceMetric, O = setNetworkRequestMetric. No public
// class of a served library does this job; nothing is sent anywhere.
package com.google.firebase.perf.v1;

public class g {
    public j traceMetric;
    public NetworkRequestMetric networkRequestMetric;

    /** A new builder of a metric. */
    public static b R() {
        return new b();
    }

    /** Sets the trace of [metric]. */
    public static void N(g metric, j trace) {
        metric.traceMetric = trace;
    }

    /** Sets the network request of [metric]. */
    public static void O(g metric, NetworkRequestMetric request) {
        metric.networkRequestMetric = request;
    }

    /** Builds one metric; b_3 is the metric being built. */
    public static final class b {
        public final g b_3 = new g();

        /** Makes the metric writable again; nothing to do here. */
        public void A() {
        }
    }
}
