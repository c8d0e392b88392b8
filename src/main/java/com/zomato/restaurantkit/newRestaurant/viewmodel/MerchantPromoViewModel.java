/*
 * Presents a merchant promotion as a non-clickable feed card backed by the FeedMerchantPromoData
 * set through setItem. Text getters read the nested zPromo and fall back to empty strings when it
 * or the data is missing. The card overrides the base colours with a blue accent on a white
 * background. The PromoListener passed in serves as both the base click target and the header
 * listener.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantPromoData;
import com.zomato.restaurantkit.newRestaurant.models.FeedModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.HasBottomSeparator;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.HasHeaderListener;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.viewInterface.FeedItemViewInterface;

public final class MerchantPromoViewModel extends BaseMenuViewModel implements HasBottomSeparator, FeedItemViewInterface {
    public PromoListener listener;
    public FeedMerchantPromoData promoData;

    public interface PromoListener extends ItemClickListener, com.zomato.ui.android.snippets.feed.FeedHeaderSnippet.Listener, HasHeaderListener {
    }

    @Override
    public final boolean isClickable() {
        return false;
    }

    @Override
    public final void setItem(Object item) {
        this.promoData = (FeedMerchantPromoData) item;
        notifyChange();
    }

    @Override
    public final String getFeedItemType() {
        FeedMerchantPromoData feedMerchantPromoData = this.promoData;
        // The feed item type comes from the promo itself, and is empty when there is none.
        if (feedMerchantPromoData == null || feedMerchantPromoData.zPromo == null) {
            return "";
        }
        return this.promoData.zPromo.getType();
    }

    @Override
    public final int getBottomSeparatorVisibility() {
        // Reads promoData directly, so setItem must be called before this.
        return this.promoData.isShowBottomSeparator() ? 0 : 8;
    }

    @Override
    public final boolean isFullWidth() {
        // The card is full width unless the separator type is 5. With no data the type falls back
        // to 0, which gives full width.
        return getBottomSeparatorType() != 5;
    }

    public MerchantPromoViewModel(PromoListener promoListener) {
        super(promoListener);
        this.listener = promoListener;
    }

    @Override
    public final String getTitle() {
        // The title is always empty for promos, so only the timing text carries content.
        return "";
    }

    @Override
    public final String getFriendlyTiming() {
        FeedMerchantPromoData feedMerchantPromoData = this.promoData;
        if (feedMerchantPromoData == null || feedMerchantPromoData.zPromo == null) {
            return "";
        }
        // Fills the start_date_to_end_date string with the promo's friendly start and end dates,
        // producing one range line.
        return ResourceHelper.getString(R.string.start_date_to_end_date, this.promoData.zPromo.getFriendlyStartDate(), this.promoData.zPromo.getFriendlyEndDate());
    }

    @Override
    public final int getShareButtonVisibility() {
        FeedMerchantPromoData feedMerchantPromoData = this.promoData;
        if (feedMerchantPromoData == null) {
            return 8;
        }
        // 0 shows the share button and 8 hides it; it is hidden while no data is set.
        return feedMerchantPromoData.showShareButton() ? 0 : 8;
    }

    @Override
    public final int getAccentColor() {
        return ResourceHelper.getColor(R.color.z_color_blue);
    }

    @Override
    public final int getBackgroundColor() {
        return ResourceHelper.getColor(R.color.color_white);
    }

    @Override
    public final FeedModel getItem() {
        return this.promoData;
    }

    @Override
    public final int getBottomSeparatorType() {
        FeedMerchantPromoData feedMerchantPromoData = this.promoData;
        if (feedMerchantPromoData == null) {
            return 0;
        }
        return feedMerchantPromoData.getBottomSeperatorType();
    }

    @Override
    public final FeedHeaderSnippet.Listener getHeaderListener() {
        return this.listener;
    }

    @Override
    public final FeedHeaderSnippet.FeedHeaderSnippetData getFeedHeaderSnippetData() {
        FeedMerchantPromoData feedMerchantPromoData = this.promoData;
        if (feedMerchantPromoData == null) {
            return null;
        }
        return feedMerchantPromoData.feedHeaderSnippetData;
    }
}
