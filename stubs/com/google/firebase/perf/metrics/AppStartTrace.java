// Stands in for com.google.firebase.perf.metrics.AppStartTrace: Firebase Performance's app-start trace (nothing is recorded here): its start timer (q) and its time source (b()), the timers of the start phases (a(), j_2 after onCreate, k after onStart, l after onResume), its session holder (r), the manager it reports to (b_3), and the first-draw trace (e, h, v, t, d()).
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.j;

public class AppStartTrace {
    public Timer q;
    public Timer j_2;
    public Timer k;
    public Timer l;
    public final SessionHolder r = new SessionHolder();
    public final TraceReporter b_3 = new TraceReporter();
    /** The trace of the first draw, filled while the app starts. */
    public j.b e = j.e0();
    /** When the first class of the app was loaded, or null. */
    public Timer h;
    /** Whether the system started the app in the foreground. */
    public boolean v;
    /** How many draws were seen. */
    public long t;

    /** Reports the finished trace of [builder]. */
    public void d(j.b builder) {
        b_3.c(builder.y(), ApplicationProcessState.FOREGROUND_BACKGROUND);
    }

    public Timer b() {
        return new Timer();
    }

    /** When the process started: q when known, else now. */
    public Timer a() {
        return q != null ? q : new Timer();
    }

    /** Holds the performance session the trace belongs to. */
    public static final class SessionHolder {
        public Object session;

        public Object a() {
            return session;
        }
    }

    /** Where finished traces go; nothing is sent here. */
    public static final class TraceReporter {
        public void c(j trace, ApplicationProcessState state) {
        }
    }
}
