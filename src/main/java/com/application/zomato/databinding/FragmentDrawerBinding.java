/*
 * Turns the fragment_drawer layout into typed view references. Call inflate to create the views,
 * or bind when they already exist. bind looks up each child by id and wraps the header view in a
 * DrawerHeaderBinding built with the default data-binding component. The root itself is returned
 * from getRoot.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;

/**
 * View binding of fragment_drawer: the content (the inset spacer, the data-bound drawer header and
 * the list of drawer sections) and the overlay shown over it while the drawer loads.
 */
public final class FragmentDrawerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final View topInsetView;
    @NonNull
    public final DrawerHeaderBinding drawerHeader;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NitroOverlay<NitroOverlayData> overlay;

    private FragmentDrawerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentView,
                                  @NonNull View topInsetView, @NonNull DrawerHeaderBinding drawerHeader,
                                  @NonNull RecyclerView recyclerView, @NonNull NitroOverlay<NitroOverlayData> overlay) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.topInsetView = topInsetView;
        this.drawerHeader = drawerHeader;
        this.recyclerView = recyclerView;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params. Because nothing is attached here, inflate returns the layout's own root, so bind
        // can cast it to FrameLayout.
        View root = inflater.inflate(R.layout.fragment_drawer, parent, false);
        // If attachToParent is true but parent is null, the views are still created and bound but
        // not attached anywhere.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The overlay cast is unchecked because the generic type is erased at runtime. A wrongly typed
     * overlay would fail only where its data is used, not here.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static FragmentDrawerBinding bind(@NonNull View rootView) {
        View header = rootView.findViewById(R.id.drawer_header);
        // The header gets a data binding of its own, so its views are reached through drawerHeader
        // rather than through fields of this class.
        DrawerHeaderBinding headerBinding = new DrawerHeaderBinding(DataBindingUtil.getDefaultComponent(), header);
        return new FragmentDrawerBinding(
                (FrameLayout) rootView,
                (LinearLayout) rootView.findViewById(R.id.content_view),
                rootView.findViewById(R.id.top_inset_view),
                headerBinding,
                (RecyclerView) rootView.findViewById(R.id.recycler_view),
                (NitroOverlay<NitroOverlayData>) rootView.findViewById(R.id.overlay));
    }
}
