/*
 * App bar offset callback that ignores the layout and offset and only reads DiningTabsFragment's
 * static companion reference.
 */
package com.application.zomato.tabbed.fragment;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        DiningTabsFragment.Companion companion = DiningTabsFragment.Companion;
    }
}
