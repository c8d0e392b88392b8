/*
 * Wraps the order history layout in an object that holds its loading/error overlay and its order
 * list. Both inflate overloads end in bind. bind looks up the overlay and then the list, stops at
 * the first missing one and throws with its resource name. If both are found, it builds the
 * instance with the ConstraintLayout root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

/**
 * Binds qd_fragment_order_history_calvizo: the order list with the loading/error overlay over it.
 */
public final class QdFragmentOrderHistoryCalvizoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    @NonNull
    public final RecyclerView orderHistoryRv;

    private QdFragmentOrderHistoryCalvizoBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull LoadingErrorOverlay loadingErrorOverlay,
                                                 @NonNull RecyclerView orderHistoryRv) {
        this.rootView = rootView;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.orderHistoryRv = orderHistoryRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentOrderHistoryCalvizoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentOrderHistoryCalvizoBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; a given parent only supplies layout params for the root.
        View root = inflater.inflate(R.layout.qd_fragment_order_history_calvizo, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdFragmentOrderHistoryCalvizoBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a miss it still names the view that was not
        // found: the overlay is checked first, then the list.
        int id = R.id.loading_error_overlay;
        // Searches the root's children, not the root itself.
        LoadingErrorOverlay loadingErrorOverlay = ViewBindings.findChildViewById(rootView, id);
        if (loadingErrorOverlay != null) {
            id = R.id.order_history_rv;
            RecyclerView orderHistoryRv = ViewBindings.findChildViewById(rootView, id);
            if (orderHistoryRv != null) {
                // The root must be a ConstraintLayout for this cast.
                return new QdFragmentOrderHistoryCalvizoBinding((ConstraintLayout) rootView, loadingErrorOverlay, orderHistoryRv);
            }
        }
        // When only the list is missing, the message is "Missing required view with ID: " followed
        // by the full resource name of order_history_rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
