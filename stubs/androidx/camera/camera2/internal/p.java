// Stands in for androidx.camera.camera2.internal.p: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in accepts the same arguments and does nothing when called.
package androidx.camera.camera2.internal;

public final class p implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, android.view.View.OnClickListener {
    public p(Object... args) {
    }
    @Override public void onRefresh() {
    }
    @Override public void onClick(android.view.View view) {
    }
}
