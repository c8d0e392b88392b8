/*
 * Holds typed references for the order menu page and offers helpers that inflate
 * fragment_order_menu or bind a view already inflated from it. The protected constructor stores
 * the app bar, bottom container, category tabs, two view-stub proxies, overlay, message text and
 * pager once, and screen code then reaches each through its field. The helpers without a component
 * argument hand DataBindingUtil's default component to their deprecated twins, which give this
 * layout's id to the base class. Each stub proxy, unlike a plain view field, stands for a part of
 * the page that is inflated later, on demand.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout;

/**
 * Binding of the fragment_order_menu layout: the menu page with its app bar (tabs and top snippets),
 * the pager of menu tabs, the bottom container (checkout button, snackbars, FABs), the loading overlay
 * and the "tap to add" message. The layout has no variables. FragmentOrderMenuBindingImpl maps the views.
 */
public abstract class FragmentOrderMenuBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomContainer;

    @NonNull
    public final ZTabsLayout menuCatTabs;

    /**
     * Check isInflated before inflating through getViewStub, since a ViewStub can be inflated only
     * once and then replaces itself in the hierarchy. After that, use the proxy's inflated view or
     * binding.
     */
    @NonNull
    public final ViewStubProxy menuSubcategoryRailViewStub;

    @NonNull
    public final ViewStubProxy menuTopSnippetsAndTabsLayoutViewStub;

    /**
     * Declared with the raw NitroOverlay type, so no payload type is enforced through this field.
     */
    @NonNull
    public final NitroOverlay overlay;

    @NonNull
    public final ZTextView tapToAddMessage;

    @NonNull
    public final ViewPager viewPager;

    protected FragmentOrderMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppBarLayout appbar, androidx.constraintlayout.widget.ConstraintLayout bottomContainer, ZTabsLayout menuCatTabs,
                                       ViewStubProxy menuSubcategoryRailViewStub,
                                       ViewStubProxy menuTopSnippetsAndTabsLayoutViewStub, NitroOverlay overlay,
                                       ZTextView tapToAddMessage, ViewPager viewPager) {
        // The base class keeps the component and root and sizes field tracking by localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.bottomContainer = bottomContainer;
        this.menuCatTabs = menuCatTabs;
        this.menuSubcategoryRailViewStub = menuSubcategoryRailViewStub;
        this.menuTopSnippetsAndTabsLayoutViewStub = menuTopSnippetsAndTabsLayoutViewStub;
        this.overlay = overlay;
        this.tapToAddMessage = tapToAddMessage;
        this.viewPager = viewPager;
    }

    /**
     * Only the parent-taking inflate forms are declared for this layout; there is no overload that
     * takes just an inflater.
     */
    @NonNull
    public static FragmentOrderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOrderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_order_menu under root as attachToRoot directs and
        // returns its binding typed as this class.
        return ViewDataBinding.<FragmentOrderMenuBinding>inflateInternal(inflater, R.layout.fragment_order_menu, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOrderMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a fragment_order_menu inflation for the cast to hold.
     */
    @Deprecated
    public static FragmentOrderMenuBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentOrderMenuBinding) bind(component, view, R.layout.fragment_order_menu);
    }
}
