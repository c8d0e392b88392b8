/*
 * Abstract binding for one survey page, holding the scroll view, the question container, the
 * button row and the footer button, which a subclass's constructor passes in from its bindings
 * array. The page's view model reaches the binding only through the subclass's setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.npsreview.viewmodel.NpsReviewPageViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * One page of the survey: the scroll view, the container the questions are added to, and the footer.
 */
public abstract class NpsReviewBinding extends ViewDataBinding {
    public final LinearLayout parentLayout;
    public final ScrollView scrollView;
    public final LinearLayout mainContainer;
    public final LinearLayout buttonLayout;
    public final ZButton footerButton;
    /** The state of the page shown. */
    protected NpsReviewPageViewModel mViewModel;

    /**
     * localFieldCount is how many objects the subclass observes; NpsReviewPageItemsFragmentBinding
     * passes 1, for the view model.
     */
    protected NpsReviewBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout parentLayout, ScrollView scrollView, LinearLayout mainContainer, LinearLayout buttonLayout, ZButton footerButton) {
        super(bindingComponent, root, localFieldCount);
        this.parentLayout = parentLayout;
        this.scrollView = scrollView;
        this.mainContainer = mainContainer;
        this.buttonLayout = buttonLayout;
        this.footerButton = footerButton;
    }

    /**
     * NpsReviewPageItemsFragmentBinding registers the model for change events, stores it in
     * mViewModel and requests a rebind.
     */
    public abstract void setViewModel(NpsReviewPageViewModel viewModel);

    /**
     * Null until setViewModel has run.
     */
    public NpsReviewPageViewModel getViewModel() {
        return this.mViewModel;
    }
}
