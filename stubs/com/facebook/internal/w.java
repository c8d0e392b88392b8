// Stands in for com.facebook.internal.w: a Facebook SDK helper under its shrunk name; the program only implements its callback interface b (with no call of its own in the first commit), so b is kept as a marker.
package com.facebook.internal;

public final class w {
    private w() {
    }

    public interface b {
    }
}
