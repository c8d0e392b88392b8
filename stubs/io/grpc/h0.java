// Stands in for io.grpc.h0: a gRPC status type under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package io.grpc;

public class h0 {
    /** Resets the channel to idle; nothing here. */
    public void l() {
    }
}
