/*
 * Gives typed access to the coupons layout's toolbar and fragment container, following the same
 * inflate-then-bind path as the other bindings. Inflation never attaches through the inflater;
 * attaching is a separate addView call, after which bind resolves the views. A root that is not a
 * LinearLayout fails the cast in bind with ClassCastException.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.databinding.ToolbarBinding;

/**
 * Binds qd_activity_promotions, the coupons page: its toolbar and the container its fragment goes into.
 */
public final class QdActivityPromotionsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding includeToolbarSearch;

    /**
     * The fragment host for this page; it is looked up under the ID container, not frame_container
     * as on the listing page.
     */
    @NonNull
    public final FrameLayout container;

    private QdActivityPromotionsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding includeToolbarSearch, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.includeToolbarSearch = includeToolbarSearch;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdActivityPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for a root that is attached to nothing yet, such as an activity's
        // content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdActivityPromotionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_activity_promotions, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation, so the root is inflated without parent params and
            // only then added; a null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdActivityPromotionsBinding bind(@NonNull View rootView) {
        View includeToolbarSearchView = rootView.findViewById(R.id.include_toolbar_search);
        FrameLayout container = rootView.findViewById(R.id.container);
        // Either view being absent aborts binding, so a layout variant without the toolbar include
        // cannot be bound by this class.
        if (includeToolbarSearchView == null || container == null) {
            throw new NullPointerException("Missing required view in qd_activity_promotions");
        }
        return new QdActivityPromotionsBinding((LinearLayout) rootView, ToolbarBinding.bind(includeToolbarSearchView), container);
    }
}
