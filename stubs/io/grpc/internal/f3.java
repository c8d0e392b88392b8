// Stands in for io.grpc.internal.f3: gRPC's writable-buffer allocator under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package io.grpc.internal;

public interface f3 {
    io.grpc.okhttp.l b(int capacity);
}
