// Stands in for androidx.camera.camera2.internal.w0: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in accepts the same arguments and does nothing when called.
package androidx.camera.camera2.internal;

public final class w0 implements android.widget.PopupMenu.OnMenuItemClickListener, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public w0(Object... args) {
    }
    /** The frame-update callback form: nothing to tell here. */
    public void a() {
    }
    @Override public boolean onMenuItemClick(android.view.MenuItem item) {
        return false;
    }
}
