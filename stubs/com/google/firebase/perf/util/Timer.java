// Stands in for com.google.firebase.perf.util.Timer: Firebase Performance's timer: the wall-clock and monotonic time when it was made.
package com.google.firebase.perf.util;

public class Timer {
    public final long a;
    public final long b;

    public Timer() {
        a = System.currentTimeMillis() * 1000L;
        b = System.nanoTime() / 1000L;
    }
}
