// Stands in for androidx.camera.camera2.internal.m0: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit; the cases the app's code selects are written from their callers, any other does nothing.
package androidx.camera.camera2.internal;

public final class m0 implements com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener, com.google.android.play.core.tasks.OnCompleteListener<Void> {
    private final Object[] args;

    public m0(Object... args) {
        this.args = args;
    }
    @Override public void onCameraMoveStarted(int reason) {
        if (args.length == 2 && Integer.valueOf(24).equals(args[1])) {
            // The address map (LocationMapFragment, set by MapReadyHandler) starts moving: the move is marked
            // started (the move listener reads it, the idle listener clears it) and the search is told the map
            // is moving (the idle listener tells it it stopped).
            com.library.zomato.ordering.order.address.v2.views.LocationMapFragment fragment =
                    (com.library.zomato.ordering.order.address.v2.views.LocationMapFragment) args[0];
            fragment.setCameraMoveStarted(true);
            Object interaction = fragment.getInteractionRef() != null ? fragment.getInteractionRef().get() : null;
            if (interaction instanceof com.library.zomato.ordering.order.address.v2.views.LocationMapFragment.Interaction) {
                com.library.zomato.ordering.order.address.v2.views.LocationMapFragment.SearchViewModel searchViewModel =
                        ((com.library.zomato.ordering.order.address.v2.views.LocationMapFragment.Interaction) interaction).getSearchViewModel();
                if (searchViewModel != null) searchViewModel.setMapMoving(true);
            }
        }
    }
    @Override public void onComplete(com.google.android.play.core.tasks.Task<Void> task) {
        if (args.length == 2 && Integer.valueOf(6).equals(args[1])) {
            // The in-app review flow launched by the review helper (inappreview.CallbackDispatcher) ended: a failure
            // reaches the helper's callback.
            com.calvizo.calvizoCommonsKit.utils.util.inappreview.ReviewFlowHelper helper =
                    (com.calvizo.calvizoCommonsKit.utils.util.inappreview.ReviewFlowHelper) args[0];
            if (!task.isSuccessful() && helper.getCallback() != null) helper.getCallback().onReviewFlowFailed();
        }
    }
}
