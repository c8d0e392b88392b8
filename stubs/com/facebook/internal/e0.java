// Stands in for com.facebook.internal.e0: a cancellable timer task of the Facebook SDK under its shrunk name (the SDK is not used here).
package com.facebook.internal;

public class e0 {
    public void cancel() {
    }
}
