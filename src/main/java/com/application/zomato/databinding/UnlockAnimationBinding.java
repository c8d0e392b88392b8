/*
 * Binds five text views (title, subtitle, detail, footer and action) to the strings in an
 * UnlockViewModel's visitData. The model is registered as an observed object in slot 0, so a
 * change it announces with field id 0 sets dirty bit 0 and schedules a rebind. executeBindings
 * reads all five strings together and writes them in one block whenever bit 0 or the invalidation
 * bit 1 is set.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.data.VisitUnlockRvData;
import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockViewModel;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZTextView;

import payments.zomato.ZomatoTextUtils;

public final class UnlockAnimationBinding extends UnlockAnimationBindingBase {
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;
    public final ZTextView titleView;
    public final ZTextView subtitleView;
    public final ZTextView detailView;
    public final ZTextView footerView;
    public final ZTextView actionView;

    static {
        sViewIds = new SparseIntArray();
        // Only the animation view lacks a binding tag, so it alone is placed through this map, in
        // slot 6.
        sViewIds.put(R.id.av_from_code, 6);
    }

    public UnlockAnimationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    private UnlockAnimationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.dirtyFlags = -1;
        ZLottieAnimationView animationView = (ZLottieAnimationView) bindings[6];
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (ZTextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (ZTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.detailView = (ZTextView) bindings[3];
        this.detailView.setTag(null);
        this.footerView = (ZTextView) bindings[4];
        this.footerView.setTag(null);
        this.actionView = (ZTextView) bindings[5];
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setUnlockViewModel(UnlockViewModel unlockViewModel) {
        // Registering in slot 0 before storing moves observation from any earlier model to this
        // one; a null model leaves the slot empty.
        updateRegistration(0, unlockViewModel);
        this.unlockViewModel = unlockViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 762 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(762);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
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
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 762:
                setUnlockViewModel((UnlockViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUnlockViewModel((UnlockViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 is the id the data binding library uses for a change to any property, so only
     * such whole-object notifications mark bit 0; any specific property id returns false.
     */
    private boolean onChangeUnlockViewModel(UnlockViewModel UnlockViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        VisitUnlockRvData visitData;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UnlockViewModel unlockViewModel = this.unlockViewModel;
        // visitData is read only when a model is set; with no model every string stays null and
        // each view receives null.
        if ((3 & dirtyFlags) != 0 && unlockViewModel != null) {
            visitData = unlockViewModel.visitData;
            str = visitData.subtitle;
            str2 = visitData.action;
            str3 = visitData.detail;
            str4 = visitData.footer;
            str5 = visitData.title;
        }
        if ((3 & dirtyFlags) != 0) {
            // All five views are written in the same pass, so a change that marks bit 0 refreshes
            // every text at once.
            ZomatoTextUtils.setText(this.titleView, str5, null);
            ZomatoTextUtils.setText(this.subtitleView, str, null);
            ZomatoTextUtils.setText(this.detailView, str3, null);
            ZomatoTextUtils.setText(this.footerView, str4, null);
            ZomatoTextUtils.setText(this.actionView, str2, null);
        }
    }
}
