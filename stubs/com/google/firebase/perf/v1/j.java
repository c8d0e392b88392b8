// Stands in for com.google.firebase.perf.v1.j: Firebase Performance's trace metric under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.firebase.perf.v1;

public class j {
}
