package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.android.zViewPager.NoSwipeViewPager;

/**
 * Binding of the menu customisations carousel: its root and the pager of carousel pages, which
 * the holder advances on a timer.
 */
public final class MenuCustomisationsCarouselBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final NoSwipeViewPager viewPager;

    public MenuCustomisationsCarouselBinding(@NonNull View rootView, @NonNull NoSwipeViewPager viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
