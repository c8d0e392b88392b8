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

    default void c() {
    }

    default void h() {
    }

    default void O() {
    }

    default void m0() {
    }

    default void q() {
    }

    default void L() {
    }

    default void J() {
    }

    default void s0() {
    }

    default void r0() {
    }

    default void I() {
    }

    default void X() {
    }

    default void U() {
    }

    default void F() {
    }

    default void E() {
    }

    default void P() {
    }

    default void e() {
    }

    default void j() {
    }

    default void k() {
    }

    default void z() {
    }

    default void g0() {
    }

    default void m() {
    }

    default void V() {
    }

    default void d() {
    }

    default void i0() {
    }

    default void g() {
    }

    default void h0() {
    }

    default void onSeekProcessed() {
    }

    default void b() {
    }

    default void o() {
    }
}
