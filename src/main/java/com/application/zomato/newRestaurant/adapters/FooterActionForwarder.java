/*
 * Lets a general InteractionListener receive footer actions: each action goes on to the delegate
 * only when the delegate is non-null and also implements FooterViewModel.Interaction; otherwise
 * the action is dropped.
 */
package com.application.zomato.newRestaurant.adapters;

import com.zomato.ui.android.footer.viewmodel.FooterViewModel;
import com.zomato.ui.android.mvvm.recyclerview.InteractionListener;

public final class FooterActionForwarder implements FooterViewModel.Interaction {
    public final InteractionListener delegate;

    public FooterActionForwarder(InteractionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFooterAction(String action) {
        InteractionListener listener = this.delegate;
        if (listener != null && (listener instanceof FooterViewModel.Interaction)) {
            ((FooterViewModel.Interaction) listener).onFooterAction(action);
        }
    }
}
