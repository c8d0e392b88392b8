package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockViewModel;

/**
 * Base of the gold activated card binding (layout_gold_activated). The UnlockViewModel is
 * observed as local field 0, so one local field is reserved.
 */
public abstract class UnlockAnimationBindingBase extends ViewDataBinding {
    public UnlockViewModel unlockViewModel;

    protected UnlockAnimationBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

    public abstract void setUnlockViewModel(UnlockViewModel unlockViewModel);
}
