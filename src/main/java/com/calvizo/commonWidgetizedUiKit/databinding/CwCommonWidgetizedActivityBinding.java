/*
 * Builds the widgetized activity's views and exposes the root LinearLayout, the FrameLayout
 * container and a nested binding for the included toolbar. Both inflate overloads inflate the
 * layout, attach it if asked, and then go through bind, so the same lookup and checks serve every
 * entry point. bind checks the container before the toolbar and builds the toolbar's own binding
 * from the included view.
 */
package com.calvizo.commonWidgetizedUiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.zomato.R;

/**
 * Binds cw_common_widgetized_activity: the page toolbar above the container that holds the
 * widgetized page fragment.
 */
public final class CwCommonWidgetizedActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CwLayoutToolbarBinding includeToolbarSearch;

    private CwCommonWidgetizedActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
                                              @NonNull CwLayoutToolbarBinding includeToolbarSearch) {
        this.rootView = rootView;
        this.container = container;
        this.includeToolbarSearch = includeToolbarSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CwCommonWidgetizedActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CwCommonWidgetizedActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, inflate returns the inflated root rather than the parent,
        // and bind needs that root.
        View root = inflater.inflate(R.layout.cw_common_widgetized_activity, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CwCommonWidgetizedActivityBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a failure it holds the first id not found.
        // For example, a missing toolbar leaves it as R.id.include_toolbar_search.
        int id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.include_toolbar_search;
            View includeToolbarSearch = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbarSearch != null) {
                // The included view is bound in turn, so a missing toolbar child throws
                // CwLayoutToolbarBinding's error from here.
                CwLayoutToolbarBinding toolbarBinding = CwLayoutToolbarBinding.bind(includeToolbarSearch);
                // The cast requires the layout's root to be a LinearLayout; any other root throws
                // ClassCastException.
                return new CwCommonWidgetizedActivityBinding((LinearLayout) rootView, container, toolbarBinding);
            }
        }
        // getResourceName turns the int id into its package:type/name form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
