// Stands in for com.google.firebase.firestore.local.j0: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in accepts the same arguments and does nothing when called.
package com.google.firebase.firestore.local;

public final class j0 implements Runnable {
    public j0(Object... args) {
    }
    @Override public void run() {
    }
}
