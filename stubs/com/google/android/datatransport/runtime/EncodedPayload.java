// Stands in for com.google.android.datatransport.runtime.EncodedPayload: the data-transport runtime's encoded event payload: its encoding (a) and bytes (b).
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Encoding;

public final class EncodedPayload {
    public final Encoding a;
    public final byte[] b;

    public EncodedPayload(Encoding encoding, byte[] bytes) {
        this.a = encoding;
        this.b = bytes;
    }
}
