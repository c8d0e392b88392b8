// Stands in for com.google.firebase.firestore.remote.n: an R8-merged callable of Cloud Firestore (picked by the int argument) under its shrunk name; Firestore is not served, so it makes no channel and answers null.
package com.google.firebase.firestore.remote;

import java.util.concurrent.Callable;

public final class n implements Callable<Object> {
    public n(Object... args) {
    }

    @Override
    public Object call() {
        return null;
    }
}
