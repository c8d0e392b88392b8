// Stands in for com.facebook.internal.n: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in accepts the same arguments and does nothing when called.
package com.facebook.internal;

public final class n implements Runnable {
    public n(Object... args) {
    }
    @Override public void run() {
    }
}
