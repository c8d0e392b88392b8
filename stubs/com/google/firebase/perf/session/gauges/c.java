// Stands in for com.google.firebase.perf.session.gauges.c: Firebase Performance's memory gauge collector under its shrunk name; no public class of the served library does this job. b_3 is its queue of readings, b(timer) takes one reading (null when none could be read).
package com.google.firebase.perf.session.gauges;

import com.google.firebase.perf.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class c {
    public final ConcurrentLinkedQueue<Object> b_3 = new ConcurrentLinkedQueue<>();

    public Object b(Timer timer) {
        return null;
    }
}
