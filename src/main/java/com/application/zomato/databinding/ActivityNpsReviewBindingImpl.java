package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

/**
 * Binds activity_nps_review: the close button, the page progress bar and the loader, above the page
 * container. The view model variable is left out until NpsReviewViewModel exists; the only dirty bit
 * is the full invalidation, 1.
 */
public final class ActivityNpsReviewBindingImpl extends ActivityNpsReviewBinding {
    /**
     * Maps view ids to slots 1 to 3 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.close_button, 1);
        sViewIds.put(R.id.progress_bar, 2);
        sViewIds.put(R.id.loader, 3);
    }

    public ActivityNpsReviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array, one slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private ActivityNpsReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ZIconFontTextView) bindings[1], (ProgressBar) bindings[2], (ProgressBar) bindings[3]);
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(NpsReviewViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is accepted.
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
}
