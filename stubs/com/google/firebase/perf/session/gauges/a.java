// Stands in for com.google.firebase.perf.session.gauges.a: Firebase Performance's CPU gauge collector under its shrunk name; no public class of the served library does this job. a_5 is its queue of readings, b(timer) takes one reading (null when none could be read).
package com.google.firebase.perf.session.gauges;

import com.google.firebase.perf.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class a {
    public final ConcurrentLinkedQueue<Object> a_5 = new ConcurrentLinkedQueue<>();

    public Object b(Timer timer) {
        return null;
    }
}
