// Stands in for androidx.camera.view.h: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in accepts the same arguments and does nothing when called.
package androidx.camera.view;

public final class h implements androidx.lifecycle.Observer<Object> {
    public h(Object... args) {
    }
    @Override public void onChanged(Object value) {
    }
}
