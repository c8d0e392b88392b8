// Stands in for androidx.camera.camera2.internal.g: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; the first commit holds the body of the case below in MultiTaskRunnable (same arguments: first, kind, second, third), so it is handed there; the others do nothing.
package androidx.camera.camera2.internal;

public final class g implements Runnable {
    private final Object[] args;

    public g(Object... args) {
        this.args = args;
    }
    @Override public void run() {
        if (args.length == 4 && Integer.valueOf(8).equals(args[1])) {
            // The home list's first story (HomeListFragment, once a story session is new): it shows its loading ring,
            // then goes back to the state it had.
            new MultiTaskRunnable(args[0], 8, args[2], args[3]).run();
        }
    }
}
