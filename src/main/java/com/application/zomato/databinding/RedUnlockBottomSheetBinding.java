package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockBottomSheetViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Binds red_unlock_bottom_sheet, the bottom sheet of the gold unlock screen, and the sheet's view model:
 * the page's title and subtitle, and the unlock button, whose tap goes to the view model. The view
 * model is observed (field 0), so its changes rebind; the only dirty bit is the full invalidation, 1.
 */
public final class RedUnlockBottomSheetBinding extends ViewDataBinding {
    /** Maps view ids to slots 1 to 3 of the bindings array; slot 0 is the root, found by its tag. */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;
    public final TextView title;
    public final TextView subtitle;
    public final ZButton unlockButton;
    /** The screen model the layout shows. */
    protected UnlockBottomSheetViewModel mViewModel;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.unlock_sheet_title, 1);
        sViewIds.put(R.id.unlock_sheet_subtitle, 2);
        sViewIds.put(R.id.unlock_button, 3);
    }

    public RedUnlockBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        // One slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private RedUnlockBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        this.title = (TextView) bindings[1];
        this.subtitle = (TextView) bindings[2];
        this.unlockButton = (ZButton) bindings[3];
        this.unlockButton.setOnClickListener(v -> {
            UnlockBottomSheetViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.onUnlockClicked();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public static RedUnlockBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.red_unlock_bottom_sheet, parent, attachToParent, null);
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

    public final void setViewModel(UnlockBottomSheetViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        super.requestRebind();
    }

    public final UnlockBottomSheetViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is accepted.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        UnlockBottomSheetViewModel viewModel;
        synchronized (this) {
            this.dirtyFlags = 0;
            viewModel = this.mViewModel;
        }
        this.title.setText(viewModel != null ? viewModel.getBottomSheetTitle() : null);
        this.subtitle.setText(viewModel != null ? viewModel.getBottomSheetSubtitle() : null);
    }
}
