// Stands in for com.google.android.datatransport.runtime.n: the data-transport runtime's event (as stored) under its shrunk name: metadata (b), code (c), payload (d), event time (e), transport name (g) and uptime (h).
package com.google.android.datatransport.runtime;

import java.util.Map;

public abstract class n {
    public abstract Map<String, String> b();

    public abstract Integer c();

    public abstract EncodedPayload d();

    public abstract long e();

    public abstract String g();

    public abstract long h();
}
