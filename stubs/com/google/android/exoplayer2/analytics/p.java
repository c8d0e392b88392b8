// Stands in for com.google.android.exoplayer2.analytics.p: ExoPlayer's analytics listener under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch. Its nested a is the event time; the listener callbacks do nothing.
package com.google.android.exoplayer2.analytics;

public interface p {
    final class a {
    }

    default void u() {
    }

    default void W() {
    }

    default void H() {
    }

    default void Q() {
    }

    default void i() {
    }
}
