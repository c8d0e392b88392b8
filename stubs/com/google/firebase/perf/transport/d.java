// Stands in for com.google.firebase.perf.transport.d: Firebase Performance's TransportManager under its shrunk
// name: d(metric, state) = log; l = its rate limiter, q = whether the app is in the foreground. No public class
// of a served library does this job; metrics are dropped.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.g;

public class d {
    public final RateLimiter l = new RateLimiter();
    public boolean q;

    /** Logs [metric] recorded in [state]; nothing is sent, so it is dropped. */
    public void d(g.b metric, ApplicationProcessState state) {
    }

    /** The limits on how many metrics are sent; d limits traces, e network requests. */
    public static final class RateLimiter {
        public final Limiter d = new Limiter();
        public final Limiter e = new Limiter();
    }

    /**
     * One limit: d and e are the rate (per minute) and capacity in force; g/i apply in the foreground,
     * h/j in the background.
     */
    public static final class Limiter {
        public double d = 300;
        public long e = 300;
        public double g = 300;
        public double h = 30;
        public long i = 300;
        public long j = 30;
    }
}
