// Stands in for androidx.camera.camera2.internal.k: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in runs the case written below (from its caller) and does nothing for the others.
package androidx.camera.camera2.internal;

public final class k implements Runnable {
    private final Object[] args;

    public k(Object... args) {
        this.args = args;
    }
    @Override public void run() {
        if (args.length == 3 && Integer.valueOf(10).equals(args[1])) {
            // The pay-at-restaurant status page's animation (StatusPageAnimationObserver): once it has played for
            // its duration, its container is hidden.
            ((android.view.View) args[2]).setVisibility(android.view.View.GONE);
        }
    }
}
