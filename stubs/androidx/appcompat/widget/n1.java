// Stands in for androidx.appcompat.widget.n1: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in runs the case written below (from its caller) and does nothing for the others.
package androidx.appcompat.widget;

public final class n1 implements Runnable {
    private final Object[] args;

    public n1(Object... args) {
        this.args = args;
    }
    @Override public void run() {
        if (args.length == 2 && Integer.valueOf(7).equals(args[1]) && args[0] instanceof com.application.zomato.genericcart.GenericCartFragment) {
            // The generic cart once its bottom sticky snippet is bound and shown (GenericCartUpdateObserver kind 1): the
            // sheet is measured again with its footer, as e(fragment, 6, its view) does.
            com.application.zomato.genericcart.GenericCartFragment fragment = (com.application.zomato.genericcart.GenericCartFragment) args[0];
            if (fragment.getDialog() != null && fragment.getView() != null) new androidx.camera.camera2.internal.e(fragment, 6, fragment.getView()).run();
        }
    }
}
