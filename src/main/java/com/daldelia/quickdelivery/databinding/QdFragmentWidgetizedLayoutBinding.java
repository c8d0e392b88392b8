/*
 * Gives typed access to the widgetized page's views: the list, the overlay and two included
 * strips. inflate creates the layout detached, optionally adds it to the parent, and then calls
 * bind. bind resolves the four children by id once and wraps the two strip roots in their own
 * binding classes. Instances come only from these static methods, because the constructor is
 * private.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.databinding.LayoutCartButtonBinding;
import com.calvizo.calvizoCommonsKit.databinding.LayoutInformationStripBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

/**
 * Binds qd_fragment_widgetized_layout, a page of server-laid-out widgets: the widget list with its
 * loading/error overlay, the information strip and the cart button strip.
 */
public final class QdFragmentWidgetizedLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvWidgetizedLayout;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    @NonNull
    public final LayoutInformationStripBinding promotionStrip;

    @NonNull
    public final LayoutCartButtonBinding bottomStrip;

    /**
     * Reached only from bind, once the null check has passed.
     */
    private QdFragmentWidgetizedLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWidgetizedLayout, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull LayoutInformationStripBinding promotionStrip, @NonNull LayoutCartButtonBinding bottomStrip) {
        this.rootView = rootView;
        this.rvWidgetizedLayout = rvWidgetizedLayout;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.promotionStrip = promotionStrip;
        this.bottomStrip = bottomStrip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentWidgetizedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout params have no parent to be built for, so the
        // caller must set them if it needs them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentWidgetizedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by hand after inflating, so bind always gets the layout root
        // itself. Asking to attach with a null parent throws at addView.
        View root = inflater.inflate(R.layout.qd_fragment_widgetized_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdFragmentWidgetizedLayoutBinding bind(@NonNull View rootView) {
        RecyclerView rvWidgetizedLayout = rootView.findViewById(R.id.rv_widgetized_layout);
        LoadingErrorOverlay loadingErrorOverlay = rootView.findViewById(R.id.loading_error_overlay);
        View promotionStripView = rootView.findViewById(R.id.promotion_strip);
        View bottomStripView = rootView.findViewById(R.id.bottom_strip);
        // Any of the four ids that is missing makes bind throw NullPointerException, which names
        // the layout. No partial binding is returned.
        if (rvWidgetizedLayout == null || loadingErrorOverlay == null || promotionStripView == null || bottomStripView == null) {
            throw new NullPointerException("Missing required view in qd_fragment_widgetized_layout");
        }
        // The root must be a LinearLayout for the cast to succeed. promotionStrip and bottomStrip
        // are bound through their own binding classes on the found views.
        return new QdFragmentWidgetizedLayoutBinding((LinearLayout) rootView, rvWidgetizedLayout, loadingErrorOverlay, LayoutInformationStripBinding.bind(promotionStripView), LayoutCartButtonBinding.bind(bottomStripView));
    }
}
