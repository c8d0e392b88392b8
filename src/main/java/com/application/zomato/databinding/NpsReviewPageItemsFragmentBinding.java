package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.application.zomato.npsreview.viewmodel.NpsReviewPageViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Binds nps_review_page_items_fragment: the scrolling container that the page's questions are added
 * to and the footer button. The fragment builds the questions itself. The view model is observed:
 * its footer-enabled property (213) enables the footer button. Bit 1 is the view model and bit 2
 * the full invalidation.
 */
public final class NpsReviewPageItemsFragmentBinding extends NpsReviewBinding {
    /**
     * Maps view ids to slots 1 to 4 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.scroll_view, 1);
        sViewIds.put(R.id.main_container, 2);
        sViewIds.put(R.id.button_layout, 3);
        sViewIds.put(R.id.footer_button, 4);
    }

    public NpsReviewPageItemsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array, one slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private NpsReviewPageItemsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[0], (ScrollView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (ZButton) bindings[4]);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(NpsReviewPageViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is accepted.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 213)) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NpsReviewPageViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            this.footerButton.setEnabled(viewModel.isFooterButtonEnabled());
        }
    }
}
