// Stands in for androidx.appcompat.widget.o1: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in runs the case written below (from its caller) and does nothing for the others.
package androidx.appcompat.widget;

public final class o1 implements Runnable {
    private final Object[] args;

    public o1(Object... args) {
        this.args = args;
    }
    @Override public void run() {
        if (args.length == 2 && Integer.valueOf(28).equals(args[1])) {
            // The post-order payment page a second after an error (DispatchingObserver kind 8 on its errorLD):
            // the page closes.
            android.app.Activity activity = (android.app.Activity) args[0];
            if (!activity.isFinishing() && !activity.isDestroyed()) activity.finish();
        }
    }
}
