// Stands in for com.google.firebase.firestore.remote.m: Cloud Firestore's watch stream under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch. The statics are its request-header keys and client tag.
package com.google.firebase.firestore.remote;

public class m {
    public static final Object g = "x-goog-api-client";
    public static final Object h = "google-cloud-resource-prefix";
    public static final Object i = "x-goog-request-params";
    public static final String j = "gl-java/";

    public String e;
}
