// Stands in for io.grpc.okhttp.l: gRPC OkHttp transport's writable buffer under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package io.grpc.okhttp;

public class l {
    public final int a;
    public final Object b;

    public l(int capacity, Object buffer) {
        this.a = capacity;
        this.b = buffer;
    }
}
