// Stands in for com.google.firebase.perf.v1.j: Firebase Performance's trace metric under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.firebase.perf.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class j {
    /** The trace's name, start (micros), duration (micros), subtraces and sessions. */
    public String name;
    public long clientStartTimeUs;
    public long durationUs;
    public final List<j> subtraces = new ArrayList<>();
    public final List<Object> perfSessions = new ArrayList<>();
    public final Map<String, String> customAttributes = new HashMap<>();
    public final Map<String, Long> counters = new HashMap<>();

    /** A new builder of a trace. */
    public static b e0() {
        return new b();
    }

    /** The custom attributes of [trace], to add to. */
    public static Map<String, String> P(j trace) {
        return trace.customAttributes;
    }

    /** Adds all of [traces] as subtraces of [trace]. */
    public static void O(j trace, Iterable<? extends j> traces) {
        for (j t : traces) {
            trace.subtraces.add(t);
        }
    }

    /** Adds [session] to the sessions of [trace]. */
    public static void Q(j trace, Object session) {
        trace.perfSessions.add(session);
    }

    /** Builds one trace; b (also b_3) is the trace being built. */
    public static final class b {
        public final j b = new j();
        public final j b_3 = b;

        /** Sets the name. */
        public b J(String name) {
            b_3.name = name;
            return this;
        }

        /** Sets the start time (micros). */
        public b H(long clientStartTimeUs) {
            b_3.clientStartTimeUs = clientStartTimeUs;
            return this;
        }

        /** Sets the duration (micros). */
        public b I(long durationUs) {
            b_3.durationUs = durationUs;
            return this;
        }

        /** Adds [subtrace]. */
        public b F(j subtrace) {
            b_3.subtraces.add(subtrace);
            return this;
        }

        /** Sets the counter [name] to [value]. */
        public b G(String name, long value) {
            b_3.counters.put(name, value);
            return this;
        }

        /** Makes the trace writable again after y(); nothing to do here. */
        public void A() {
        }

        /** The trace built. */
        public j y() {
            return b_3;
        }
    }
}
