package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.viewModel.RatingViewModel;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;

/**
 * Base of the rating snippet binding (layout_rating_snippet_item): the rating snippet view and the
 * RatingViewModel whose items it shows. Nothing is observed, so there are no local fields.
 */
public abstract class RatingSnippetBindingBase extends ViewDataBinding {
    public final RatingSnippetItem ratingSnippet;
    public RatingViewModel ratingViewModel;

    protected RatingSnippetBindingBase(Object bindingComponent, View root, RatingSnippetItem ratingSnippet) {
        super(bindingComponent, root, 0);
        this.ratingSnippet = ratingSnippet;
    }

    public abstract void setRatingViewModel(RatingViewModel ratingViewModel);
}
