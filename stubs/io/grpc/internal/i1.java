// Stands in for io.grpc.internal.i1: a gRPC internal interface under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package io.grpc.internal;

public interface i1 {
}
