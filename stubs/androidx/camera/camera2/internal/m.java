// Stands in for androidx.camera.camera2.internal.m: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; the first commit holds its body as DispatchRunnable2 (same arguments: target, kind, argument). The app's own case below is handed to it; the library's own kinds (the image saver's and Firestore's) and the others do nothing here.
package androidx.camera.camera2.internal;

public final class m implements Runnable {
    private final Object[] args;

    public m(Object... args) {
        this.args = args;
    }
    @Override public void run() {
        if (args.length == 3 && Integer.valueOf(20).equals(args[1])) {
            // The dine payment status page's header (ScreenEventObserver): the switch-order tooltip on the title.
            new DispatchRunnable2(args[0], 20, args[2]).run();
        }
    }
}
