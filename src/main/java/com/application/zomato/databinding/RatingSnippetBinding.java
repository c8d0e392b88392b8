/*
 * Binds a single rating snippet view to a RatingViewModel by handing the item list inside the
 * model's rvData to a rating adapter. Setting the model sets bit 0 and invalidateAll sets bit 1,
 * and executeBindings runs the update when either bit is set. No field of the model is observed,
 * so the list is re-read only when the model is set again or the binding is invalidated.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.data.RatingSnippetRvData;
import com.application.zomato.red.nitro.unlockflow.viewModel.RatingViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindingAdapters;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;

import java.util.List;

public final class RatingSnippetBinding extends RatingSnippetBindingBase {
    public long dirtyFlags;

    public RatingSnippetBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root frame and 1 is the rating snippet, so untagged views need no id
        // map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private RatingSnippetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RatingSnippetItem) bindings[1]);
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        this.ratingSnippet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setRatingViewModel(RatingViewModel ratingViewModel) {
        this.ratingViewModel = ratingViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(759);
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
            case 759:
                setRatingViewModel((RatingViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        RatingViewModel ratingViewModel;
        RatingSnippetRvData ratingSnippetRvData;
        List<RatingSnippetItemData> list = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ratingViewModel = this.ratingViewModel;
        // The list stays null when the model, its rvData or the item list is missing, and that
        // null is still passed to the adapter below.
        if ((3 & dirtyFlags) != 0 && ratingViewModel != null) {
            ratingSnippetRvData = ratingViewModel.rvData;
            if (ratingSnippetRvData != null) {
                list = ratingSnippetRvData.getRatingSnippetItemData();
            }
        }
        if ((3 & dirtyFlags) != 0) {
            ViewBindingAdapters.setRatingItems(this.ratingSnippet, list);
        }
    }
}
