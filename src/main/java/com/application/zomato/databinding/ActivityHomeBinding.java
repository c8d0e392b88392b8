package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.tabbed.bottomnavigationbar.BottomNavigationBar;
import com.application.zomato.tabbed.home.HomeViewPager;
import com.zomato.ui.android.imageViews.ZImageView;

/**
 * Binds activity_home: the content container with the tab pager, the bottom bar with the tab item
 * container and the trailing image, and the animated bottom section. The layout has no variables,
 * so the only dirty bit is the full invalidation, 1.
 */
public final class ActivityHomeBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots 1 to 8 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;
    public final FrameLayout rootLayout;
    public final ConstraintLayout animatedView;
    public final ConstraintLayout bottomBarContainer;
    /**
     * The image at the end of the bottom bar, shown once its image loads.
     */
    public final ZImageView bottomBarTrailingImage;
    /**
     * The bar that holds the tab items and the trailing image.
     */
    public final LinearLayout bottomNavigationBar;
    /**
     * The tab bar itself; the same view as {@link #container}, typed as the bar.
     */
    public final BottomNavigationBar bottomNavigation;
    /**
     * The frame over the bottom of the screen that the picture-in-picture video floats in, as the
     * included frame layout; it fades with the video when that is swiped away.
     */
    public final BottomFrame bottomFrame;
    /**
     * Holds one tab item view a tab, in tab order.
     */
    public final LinearLayout container;
    public final FrameLayout contentContainer;
    /**
     * The content area as the included content layout; its root is contentContainer, the view a
     * swipe between tabs moves.
     */
    public final ContentLayout contentLayout;
    public final FrameLayout tabsContainer;
    public final HomeViewPager viewPager;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.content_container, 1);
        sViewIds.put(R.id.view_pager, 2);
        sViewIds.put(R.id.bottom_bar_container, 3);
        sViewIds.put(R.id.tabs_container, 4);
        sViewIds.put(R.id.bottom_navigation_bar, 5);
        sViewIds.put(R.id.container, 6);
        sViewIds.put(R.id.bottom_bar_trailing_image, 7);
        sViewIds.put(R.id.animated_view, 8);
        sViewIds.put(R.id.bottom_frame, 9);
    }

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array, one slot for each index from 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentContainer = (FrameLayout) bindings[1];
        this.contentLayout = new ContentLayout(this.contentContainer);
        this.viewPager = (HomeViewPager) bindings[2];
        this.bottomBarContainer = (ConstraintLayout) bindings[3];
        this.tabsContainer = (FrameLayout) bindings[4];
        this.bottomNavigationBar = (LinearLayout) bindings[5];
        this.container = (LinearLayout) bindings[6];
        this.bottomNavigation = (BottomNavigationBar) bindings[6];
        this.bottomBarTrailingImage = (ZImageView) bindings[7];
        this.animatedView = (ConstraintLayout) bindings[8];
        this.bottomFrame = new BottomFrame((FrameLayout) bindings[9]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The layout declares no variables, so none is accepted.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Holds the root view of the content area.
     */
    public static final class ContentLayout {
        public final FrameLayout root;

        ContentLayout(FrameLayout root) {
            this.root = root;
        }
    }

    /**
     * Holds the root view of the bottom frame.
     */
    public static final class BottomFrame {
        private final FrameLayout root;

        BottomFrame(FrameLayout root) {
            this.root = root;
        }

        public FrameLayout getRoot() {
            return root;
        }
    }
}
