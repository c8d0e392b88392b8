// Stands in for androidx.camera.camera2.internal.p: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in runs the cases written below (from their callers) and does nothing for the others.
package androidx.camera.camera2.internal;

public final class p implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, android.view.View.OnClickListener {
    private final Object[] args;

    public p(Object... args) {
        this.args = args;
    }
    @Override public void onRefresh() {
        int kind = args.length > 1 && args[1] instanceof Integer ? (Integer) args[1] : -1;
        if (kind == 3) {
            // Pull to refresh on a generic header page (HomeListGenericHeaderFragment): the page is loaded
            // again, as the overlay's retry does.
            ((com.application.zomato.genericHeaderFragmentComponents.HomeListGenericHeaderFragment) args[0])
                    .getViewModel().fetchData(null);
        }
    }
    @Override public void onClick(android.view.View view) {
        if (args.length > 1 && Integer.valueOf(3).equals(args[1])
                && args[0] instanceof com.application.zomato.user.genericlisting.viewmodel.GenericListingViewModelImpl) {
            // The generic listing page's error overlay (androidx.camera.view.a kind 4): retry loads the page
            // again, as the no-network retry does.
            ((com.application.zomato.user.genericlisting.viewmodel.GenericListingViewModelImpl) args[0]).fetchData();
        }
    }
}
