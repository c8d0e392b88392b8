// Stands in for com.google.firebase.firestore.remote.m: Cloud Firestore's watch stream under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch. The statics are its request-header keys and client tag; e is the database path sent in them and f the client metadata provider.
package com.google.firebase.firestore.remote;

public class m {
    public static final io.grpc.Metadata.Key<String> g = io.grpc.Metadata.Key.of("x-goog-api-client", io.grpc.Metadata.ASCII_STRING_MARSHALLER);
    public static final io.grpc.Metadata.Key<String> h = io.grpc.Metadata.Key.of("google-cloud-resource-prefix", io.grpc.Metadata.ASCII_STRING_MARSHALLER);
    public static final io.grpc.Metadata.Key<String> i = io.grpc.Metadata.Key.of("x-goog-request-params", io.grpc.Metadata.ASCII_STRING_MARSHALLER);
    public static final String j = "gl-java/";

    public String e;

    /** The client metadata provider (an i), when there is one. */
    @androidx.annotation.Nullable
    public Object f;
}
