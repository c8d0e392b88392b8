package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.zomato.ui.android.simpleRvActivity.SimpleRvViewModel;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

/**
 * The editorial review screen: the content and video container, the header spacer, the toolbar,
 * the overlay and the bottom bar, and the page's view model (held as its list view model base,
 * SimpleRvViewModel, which the editorial review view model extends).
 */
public abstract class EditorialReviewBinding extends ViewDataBinding {
    public final FrameLayout contentContainer;
    public final Container videoContainer;
    public final View headerView;
    public final Toolbar toolbarView;
    public final View overlay;
    public final LinearLayout bottomBar;
    protected SimpleRvViewModel mViewModel;

    protected EditorialReviewBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout contentContainer, Container videoContainer, View headerView, Toolbar toolbarView, View overlay, LinearLayout bottomBar) {
        super(bindingComponent, root, localFieldCount);
        this.contentContainer = contentContainer;
        this.videoContainer = videoContainer;
        this.headerView = headerView;
        this.toolbarView = toolbarView;
        this.overlay = overlay;
        this.bottomBar = bottomBar;
    }

    /** Binds the view model: the page's list is the video container, which it gives its layout, adapter and listeners. */
    public void setViewModel(SimpleRvViewModel viewModel) {
        this.mViewModel = viewModel;
        if (viewModel != null) viewModel.setupRecyclerView(videoContainer);
    }

    public SimpleRvViewModel getViewModel() {
        return this.mViewModel;
    }
}
