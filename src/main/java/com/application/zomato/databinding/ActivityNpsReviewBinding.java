/*
 * Base for the survey screen binding: a subclass finds the three views in its layout and passes
 * them in, and the view model is kept for getViewModel to read back.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

/**
 * The survey screen: the close button, the progress bar across the pages, and the loader.
 */
public abstract class ActivityNpsReviewBinding extends ViewDataBinding {
    public final ZIconFontTextView closeButton;
    public final ProgressBar progressBar;
    public final ProgressBar loader;
    /** The survey this screen shows. */
    protected NpsReviewViewModel mViewModel;

    /**
     * The views come in already cast by the subclass. localFieldCount is the number of observed
     * fields passed on to ViewDataBinding.
     */
    protected ActivityNpsReviewBinding(Object bindingComponent, View root, int localFieldCount, ZIconFontTextView closeButton, ProgressBar progressBar, ProgressBar loader) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.loader = loader;
    }

    public abstract void setViewModel(NpsReviewViewModel viewModel);

    /**
     * Null until setViewModel is first called.
     */
    public NpsReviewViewModel getViewModel() {
        return this.mViewModel;
    }
}
