package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.data.UnlockPageData;
import com.application.zomato.red.nitro.unlockflow.viewModel.GoldUnlockViewModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds activity_gold_unlock: the app bar with the toolbar, the content (the page's code, a tap on
 * which copies it), the unlock progress container and the frame that holds the bottom sheet, and the
 * screen's view model, observed (field 0) so its changes rebind; the only dirty bit is the full
 * invalidation, 1.
 */
public final class ActivityGoldUnlockBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots 1 to 6 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final FrameLayout contentContainer;
    public final FrameLayout unlockContainer;
    public final FrameLayout bottomSheetHouse;
    public final TextView couponCode;
    /** The screen model the layout shows. */
    protected GoldUnlockViewModel mViewModel;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.app_bar, 1);
        sViewIds.put(R.id.toolbar, 2);
        sViewIds.put(R.id.content_container, 3);
        sViewIds.put(R.id.unlock_container, 4);
        sViewIds.put(R.id.bottom_sheet_house, 5);
        sViewIds.put(R.id.coupon_code, 6);
    }

    public ActivityGoldUnlockBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, one slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    private ActivityGoldUnlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        this.contentContainer = (FrameLayout) bindings[3];
        this.unlockContainer = (FrameLayout) bindings[4];
        this.bottomSheetHouse = (FrameLayout) bindings[5];
        this.couponCode = (TextView) bindings[6];
        this.couponCode.setOnClickListener(v -> {
            GoldUnlockViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.onCopyCodeClicked();
            }
        });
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

    public final void setViewModel(GoldUnlockViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        super.requestRebind();
    }

    public final GoldUnlockViewModel getViewModel() {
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
        GoldUnlockViewModel viewModel;
        synchronized (this) {
            this.dirtyFlags = 0;
            viewModel = this.mViewModel;
        }
        UnlockPageData page = viewModel != null ? viewModel.getRepository().getUnlockPageData() : null;
        this.couponCode.setText(page != null ? page.getCouponCode() : null);
    }
}
