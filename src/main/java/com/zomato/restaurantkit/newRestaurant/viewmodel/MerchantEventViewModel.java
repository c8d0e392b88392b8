/*
 * Presents a merchant event as a clickable feed card. setItem stores the FeedMerchantEventData
 * that every getter reads, and until then the getters return an empty string, null, 0 or the
 * hidden value 8. The single EventListener given to the constructor has three roles: it is the
 * item-click target passed to the base class, the header listener, and the receiver of
 * onItemSelected when clickListener fires. setItem must therefore run before views read meaningful
 * values.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import android.view.View;

import com.zomato.gamification.trivia.quiz.DispatchingClickListener;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData;
import com.zomato.restaurantkit.newRestaurant.models.FeedModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.HasBottomSeparator;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.HasHeaderListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.ItemSelectionListener;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.viewInterface.FeedItemViewInterface;

public final class MerchantEventViewModel extends BaseMenuViewModel implements HasBottomSeparator, FeedItemViewInterface {
    /**
     * Reports the stored event as selection index 0; a click with no listener or no data yet is
     * dropped.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (MerchantEventViewModel.this.listener != null && MerchantEventViewModel.this.eventData != null) {
                MerchantEventViewModel.this.listener.onItemSelected(0, MerchantEventViewModel.this.eventData);
            }
        }
    };
    public FeedMerchantEventData eventData;
    public EventListener listener;
    public DispatchingClickListener triviaQuiz = new DispatchingClickListener(this, 10);

    public interface EventListener extends ItemClickListener, com.zomato.ui.android.snippets.feed.FeedHeaderSnippet.Listener, ItemSelectionListener, HasHeaderListener {
        void onEventClicked(com.zomato.zdatakit.restaurantModals.ZEvent zEvent);
    }

    @Override
    public final boolean isFullWidth() {
        return false;
    }

    @Override
    public final boolean isClickable() {
        return true;
    }

    @Override
    public final void setItem(Object item) {
        this.eventData = (FeedMerchantEventData) item;
        notifyChange();
    }

    @Override
    public final String getFeedItemType() {
        return "EVENT";
    }

    @Override
    public final int getShareButtonVisibility() {
        FeedMerchantEventData feedMerchantEventData = this.eventData;
        if (feedMerchantEventData == null) {
            // 8 is View.GONE, so the share button stays hidden while no event is set.
            return 8;
        }
        return feedMerchantEventData.showShareButton() ? 0 : 8;
    }

    public MerchantEventViewModel(EventListener eventListener) {
        super(eventListener);
        this.listener = eventListener;
    }

    @Override
    public final String getTitle() {
        FeedMerchantEventData feedMerchantEventData = this.eventData;
        // Both the wrapper and its zEvent may be absent, and either case gives an empty title.
        if (feedMerchantEventData == null || feedMerchantEventData.zEvent == null) {
            return "";
        }
        return this.eventData.zEvent.getTitle();
    }

    @Override
    public final String getFriendlyTiming() {
        FeedMerchantEventData feedMerchantEventData = this.eventData;
        // Applies the same null fallback as getTitle, yielding an empty timing string.
        if (feedMerchantEventData == null || feedMerchantEventData.zEvent == null) {
            return "";
        }
        return this.eventData.zEvent.getFriendlyTiming();
    }

    @Override
    public final FeedModel getItem() {
        return this.eventData;
    }

    @Override
    public final int getBottomSeparatorVisibility() {
        FeedMerchantEventData feedMerchantEventData = this.eventData;
        if (feedMerchantEventData == null) {
            return 8;
        }
        // The separator is visible (0) only when the data asks for one, and hidden (8) otherwise.
        return !feedMerchantEventData.isShowBottomSeparator() ? 8 : 0;
    }

    @Override
    public final int getBottomSeparatorType() {
        FeedMerchantEventData feedMerchantEventData = this.eventData;
        if (feedMerchantEventData == null) {
            // Type 0 is reported while no data is set.
            return 0;
        }
        return feedMerchantEventData.getBottomSeperatorType();
    }

    @Override
    public final FeedHeaderSnippet.Listener getHeaderListener() {
        // The constructor's EventListener doubles as the header listener.
        return this.listener;
    }

    @Override
    public final FeedHeaderSnippet.FeedHeaderSnippetData getFeedHeaderSnippetData() {
        FeedMerchantEventData feedMerchantEventData = this.eventData;
        if (feedMerchantEventData == null) {
            return null;
        }
        return feedMerchantEventData.feedHeaderSnippetData;
    }
}
