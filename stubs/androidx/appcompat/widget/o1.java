// Stands in for androidx.appcompat.widget.o1: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in runs the cases written below (from their callers) and does nothing for the others.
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
        if (args.length == 2 && Integer.valueOf(8).equals(args[1]) && args[0] instanceof com.application.zomato.genericcart.GenericCartFragment) {
            // The generic cart once its bottom input row has shown (GenericCartObserver on the page's input row): the
            // sheet is measured again with its footer, as e(fragment, 6, its view) does.
            com.application.zomato.genericcart.GenericCartFragment fragment = (com.application.zomato.genericcart.GenericCartFragment) args[0];
            if (fragment.getDialog() != null && fragment.getView() != null) new androidx.camera.camera2.internal.e(fragment, 6, fragment.getView()).run();
        }
    }
}
