// Stands in for com.google.android.datatransport.runtime.t: the data-transport runtime's transport context under its shrunk name: the backend name (b), extras (c) and priority (d).
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

public abstract class t {
    public abstract String b();

    public abstract byte[] c();

    public abstract Priority d();
}
