package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;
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
        // The page overlay shows the model's (the loader, or the failed load's message whose Retry reloads).
        if (viewModel == null || !(overlay instanceof NitroOverlay)) return;
        NitroOverlay<NitroOverlayData> page = (NitroOverlay<NitroOverlayData>) overlay;
        if (viewModel instanceof BaseNitroOverlay.OnRefreshClickListener) page.setOverlayClickInterface(new BaseNitroOverlay.OverlayRetryListener() {
            @Override public void onOverlayRetry(NitroOverlayData data) { ((BaseNitroOverlay.OnRefreshClickListener) viewModel).onRefreshClicked(data); }
        });
        viewModel.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) { page.setItem(viewModel.getOverlayData()); }
        });
    }

    public SimpleRvViewModel getViewModel() {
        return this.mViewModel;
    }
}
