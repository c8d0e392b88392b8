// Stands in for androidx.camera.camera2.internal.w0: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; the case written below hands the call to the first commit's own body of it, and the others do nothing.
package androidx.camera.camera2.internal;

public final class w0 implements android.widget.PopupMenu.OnMenuItemClickListener, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    private final Object[] args;

    public w0(Object... args) {
        this.args = args;
    }
    /** The frame-update callback form: nothing to tell here. */
    public void a() {
    }
    @Override public boolean onMenuItemClick(android.view.MenuItem item) {
        if (args.length == 4 && Integer.valueOf(6).equals(args[1])) {
            // A linked wallet's menu on the payment options page (PaymentOptionListener: the option, 6, the page,
            // the wallet): recharge, remove and cancel auto-pay are the first commit's TabResultMerger menu body,
            // which takes the same arguments.
            new TabResultMerger(args[0], 6, args[2], args[3]).onMenuItemClick(item);
            return true;
        }
        return false;
    }
}
