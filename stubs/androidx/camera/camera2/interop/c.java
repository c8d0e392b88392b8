// Stands in for androidx.camera.camera2.interop.c: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this package name; its case bodies are not in the first commit, so this stand-in accepts the same arguments and does nothing when called.
package androidx.camera.camera2.interop;

public final class c implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public c(Object... args) {
    }
    @Override public void onRefresh() {
    }
}
