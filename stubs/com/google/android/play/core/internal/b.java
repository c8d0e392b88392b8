// Stands in for com.google.android.play.core.internal.b: Play Core's in-app-review service stub class under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.android.play.core.internal;

public final class b {
    public static final Object a = new Object();
}
