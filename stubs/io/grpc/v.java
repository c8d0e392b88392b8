// Stands in for io.grpc.v: a class that the shrunk build merged under this gRPC name under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package io.grpc;

public class v {
}
