/*
 * Presents a special menu as a clickable feed card whose menu pages can be browsed. setItem stores
 * FeedSpecialMenuData, the text getters read its zSpecialMenu, and the page methods read that
 * menu's list of RestaurantMenu pages. getPageCount turns any missing link into zero pages. A page
 * tap reaches the SpecialMenuListener as onItemSelected with the tapped index. That same listener
 * is also the base click target and the header listener.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.application.zomato.R;
import com.zomato.commons.helpers.CollectionUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.restaurantkit.newRestaurant.models.FeedModel;
import com.zomato.restaurantkit.newRestaurant.models.FeedSpecialMenuData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.HasBottomSeparator;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.HasHeaderListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.HasMenuPages;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.ItemSelectionListener;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.viewInterface.FeedItemViewInterface;
import com.zomato.zdatakit.restaurantModals.RestaurantMenu;

import java.util.List;

public final class SpecialMenuViewModel extends BaseMenuViewModel implements HasMenuPages, HasBottomSeparator, FeedItemViewInterface {
    public FeedSpecialMenuData menuData;
    public SpecialMenuListener listener;

    public interface SpecialMenuListener extends ItemClickListener, ItemSelectionListener, com.zomato.ui.android.snippets.feed.FeedHeaderSnippet.Listener, HasHeaderListener {
    }

    @Override
    public final boolean isClickable() {
        return true;
    }

    @Override
    public final void setItem(Object item) {
        this.menuData = (FeedSpecialMenuData) item;
        notifyChange();
    }

    @Override
    public final int getBottomSeparatorVisibility() {
        // Reads menuData directly, so setItem must come first.
        return this.menuData.isShowBottomSeparator() ? 0 : 8;
    }

    @Override
    public final boolean isFullWidth() {
        // The card is full width unless the separator type is 5, and the type falls back to 0
        // without data.
        return getBottomSeparatorType() != 5;
    }

    public SpecialMenuViewModel(SpecialMenuListener specialMenuListener) {
        super(specialMenuListener);
        this.listener = specialMenuListener;
    }

    @Override
    public final String getTitle() {
        FeedSpecialMenuData feedSpecialMenuData = this.menuData;
        if (feedSpecialMenuData == null || feedSpecialMenuData.zSpecialMenu == null) {
            return "";
        }
        // The title is the special menu's text, and is empty when the data or menu is absent.
        return this.menuData.zSpecialMenu.getText();
    }

    @Override
    public final String getFeedItemType() {
        FeedSpecialMenuData feedSpecialMenuData = this.menuData;
        if (feedSpecialMenuData == null || feedSpecialMenuData.zSpecialMenu == null) {
            return "";
        }
        return this.menuData.zSpecialMenu.getType();
    }

    @Override
    public final String getFriendlyTiming() {
        FeedSpecialMenuData feedSpecialMenuData = this.menuData;
        if (feedSpecialMenuData == null || feedSpecialMenuData.zSpecialMenu == null) {
            return "";
        }
        // Fills the start_date_to_end_date string with the menu's friendly start and end dates.
        return ResourceHelper.getString(R.string.start_date_to_end_date, this.menuData.zSpecialMenu.getFriendlyStartDate(), this.menuData.zSpecialMenu.getFriendlyEndDate());
    }

    @Override
    public final int getShareButtonVisibility() {
        FeedSpecialMenuData feedSpecialMenuData = this.menuData;
        if (feedSpecialMenuData == null) {
            return 8;
        }
        return feedSpecialMenuData.showShareButton() ? 0 : 8;
    }

    @Override
    public final FeedModel getItem() {
        return this.menuData;
    }

    @Override
    public final int getBottomSeparatorType() {
        FeedSpecialMenuData feedSpecialMenuData = this.menuData;
        if (feedSpecialMenuData == null) {
            return 0;
        }
        return feedSpecialMenuData.getBottomSeperatorType();
    }

    @Override
    public final FeedHeaderSnippet.Listener getHeaderListener() {
        return this.listener;
    }

    @Override
    public final FeedHeaderSnippet.FeedHeaderSnippetData getFeedHeaderSnippetData() {
        FeedSpecialMenuData feedSpecialMenuData = this.menuData;
        if (feedSpecialMenuData == null) {
            return null;
        }
        return feedSpecialMenuData.feedHeaderSnippetData;
    }

    @Override
    public final boolean hasMorePages() {
        // Six pages, for example, give true, while five give false.
        return getPageCount() > 5;
    }

    public final int getPageCount() {
        FeedSpecialMenuData feedSpecialMenuData = this.menuData;
        // Any link in this chain may be null, and each missing one counts as zero pages.
        if (feedSpecialMenuData == null || feedSpecialMenuData.zSpecialMenu == null || this.menuData.zSpecialMenu.getMenuPages() == null) {
            return 0;
        }
        return this.menuData.zSpecialMenu.getMenuPages().size();
    }

    @Override
    public final String getBottomText() {
        // Always returns formatted text, unlike MenuThumbViewModel; with no pages it is see_all_n
        // formatted with 0.
        return ResourceHelper.getStringWithCount(R.string.see_all_n, getPageCount());
    }

    @Override
    public final boolean hasPage(int index) {
        boolean pageExists = false;
        FeedSpecialMenuData feedSpecialMenuData = this.menuData;
        if (feedSpecialMenuData != null && feedSpecialMenuData.zSpecialMenu != null) {
            // The pages come back as a raw List, and only their count is checked here.
            List menuPages = feedSpecialMenuData.zSpecialMenu.getMenuPages();
            if (!CollectionUtils.isEmpty(menuPages) && menuPages.size() > index) {
                pageExists = true;
            }
        }
        return pageExists;
    }

    @Override
    public final String getPageUrl(int index) {
        // Checks every link, including the element at index, before the cast to RestaurantMenu,
        // and any failed check yields an empty string.
        if (this.menuData != null && this.menuData.zSpecialMenu != null && this.menuData.zSpecialMenu.getMenuPages() != null && this.menuData.zSpecialMenu.getMenuPages().size() > index && this.menuData.zSpecialMenu.getMenuPages().get(index) != null) {
            return ((RestaurantMenu) this.menuData.zSpecialMenu.getMenuPages().get(index)).getUrl();
        }
        return "";
    }

    @Override
    public final void onMenuPageClick(int index) {
        if (this.listener != null) {
            // The whole data object goes to the listener rather than the single page, so the
            // receiver must look up the page by index.
            this.listener.onItemSelected(index, this.menuData);
        }
    }
}
