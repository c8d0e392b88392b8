// Stands in for com.google.firebase.messaging.k: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; the first commit holds its body as ActionRunnable (same arguments: target, kind), so the call is handed there.
package com.google.firebase.messaging;

public final class k implements Runnable {
    private final Object[] args;

    public k(Object... args) {
        this.args = args;
    }
    @Override public void run() {
        // Its callers: the dine payment status page's top animation starting (kind 2) and the location search
        // page closing once the keyboard is hidden (kind 5).
        if (args.length == 2 && args[1] instanceof Integer) {
            new ActionRunnable(args[0], (Integer) args[1]).run();
        }
    }
}
