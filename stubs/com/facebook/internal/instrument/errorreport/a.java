// Stands in for com.facebook.internal.instrument.errorreport.a: the Facebook SDK's error report under its shrunk name (the SDK is not served), read from the stored report named by the argument: a its file name, b the error message and c the time stamp (neither is stored here); toString() gives its JSON.
package com.facebook.internal.instrument.errorreport;

import androidx.annotation.Nullable;

public class a {
    public final String a;
    @Nullable
    public String b;
    @Nullable
    public Long c;

    public a(String fileName) {
        this.a = fileName;
    }

    @Override
    public String toString() {
        return "{\"error_message\":" + (b == null ? "null" : "\"" + b + "\"") + ",\"timestamp\":" + c + "}";
    }
}
