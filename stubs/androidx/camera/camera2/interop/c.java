// Stands in for androidx.camera.camera2.interop.c: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this package name; its case bodies are not in the first commit, so this stand-in runs the case written below (from its caller) and does nothing for the others.
package androidx.camera.camera2.interop;

public final class c implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    private final Object[] args;

    public c(Object... args) {
        this.args = args;
    }
    @Override public void onRefresh() {
        if (args.length == 2 && Integer.valueOf(25).equals(args[1])) {
            // Pull to refresh on a home list (HomeListFragment): the first commit's PullToRefreshAction marks the
            // refresh as the user's and reloads the list.
            new com.library.zomato.ordering.home.PullToRefreshAction(
                    (com.library.zomato.ordering.home.HomeListFragment) args[0]).invoke();
        }
    }
}
