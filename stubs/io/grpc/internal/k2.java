// Stands in for io.grpc.internal.k2: a gRPC internal under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package io.grpc.internal;

public class k2 implements i1 {
    public static Object e;
}
