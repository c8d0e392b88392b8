/*
 * Supplies the shared behaviour for feed card view models. Each one builds a click listener from
 * the ItemClickListener passed to its constructor and exposes it through getScheduler. Subclasses
 * provide the wrapped FeedModel through getItem and the share-button visibility that
 * getSidePadding reads.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.application.zomato.R;
import com.library.zomato.ordering.orderscheduling.MultiActionClickListener;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.restaurantkit.newRestaurant.models.FeedModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.HasColors;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.HasFeedHeader;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public abstract class BaseMenuViewModel<T extends FeedModel> extends ItemViewModel implements HasFeedHeader, HasColors {
    public MultiActionClickListener scheduler;

    public BaseMenuViewModel(ItemClickListener itemClickListener) {
        this.scheduler = new MultiActionClickListener(this, 14, itemClickListener);
    }

    public abstract T getItem();

    @Override
    public final MultiActionClickListener getScheduler() {
        return this.scheduler;
    }

    @Override
    public final int getSidePadding() {
        // Padding applies only when the share button is not visible, where 0 is View.VISIBLE. For
        // example, a card returning 8 gets the nitro side padding and one returning 0 gets none.
        return getShareButtonVisibility() != 0 ? ResourceHelper.getDimen(R.dimen.nitro_side_padding) : 0;
    }

    @Override
    public int getAccentColor() {
        return ResourceHelper.getColor(R.color.z_red);
    }

    @Override
    public int getBackgroundColor() {
        // -1 has all bits set, which as an Android ARGB color int is opaque white; subclasses may
        // override this.
        return -1;
    }

    public interface ItemClickListener {
        void onItemClick(FeedModel feedModel);
    }
}
