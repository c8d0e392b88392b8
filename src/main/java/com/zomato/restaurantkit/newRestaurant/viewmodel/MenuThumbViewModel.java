/*
 * Backs a strip of menu page thumbnails. setItem stores the MenuThumbData, the page queries read
 * its list of image URLs, and a page tap is forwarded to the MenuThumbAdapter with that data's
 * menus and titles. Each query re-reads the list and treats missing data or an empty list as
 * having no pages.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.application.zomato.R;
import com.zomato.commons.helpers.CollectionUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.restaurantkit.newRestaurant.models.MenuThumbData;
import com.zomato.restaurantkit.newRestaurant.recyclerview.adapters.MenuThumbAdapter;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.HasMenuPages;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

import java.util.List;

public final class MenuThumbViewModel extends ItemViewModel implements HasMenuPages {
    public MenuThumbAdapter adapter;
    public MenuThumbData thumbData;

    public MenuThumbViewModel(MenuThumbAdapter menuThumbAdapter) {
        this.adapter = menuThumbAdapter;
    }

    @Override
    public final void setItem(Object item) {
        this.thumbData = (MenuThumbData) item;
        notifyChange();
    }

    @Override
    public final void onMenuPageClick(int index) {
        MenuThumbAdapter menuThumbAdapter = this.adapter;
        // Taps that arrive before setItem, or without an adapter, are ignored.
        if (menuThumbAdapter != null && this.thumbData != null) {
            menuThumbAdapter.onMenuClick(index, this.thumbData.getMenus(), this.thumbData.getTitles());
        }
    }

    public final List<String> getImageUrls() {
        MenuThumbData menuThumbData = this.thumbData;
        if (menuThumbData != null) {
            return menuThumbData.getImageUrls();
        }
        return null;
    }

    @Override
    public final boolean hasMorePages() {
        // Only more than five URLs count as extra pages, so exactly five gives false.
        return !CollectionUtils.isEmpty(getImageUrls()) && getImageUrls().size() > 5;
    }

    @Override
    public final String getBottomText() {
        // Three URLs, for example, give the see_all_n string formatted with 3, and no URLs give an
        // empty string.
        return !CollectionUtils.isEmpty(getImageUrls()) ? ResourceHelper.getStringWithCount(R.string.see_all_n, getImageUrls().size()) : "";
    }

    @Override
    public final boolean hasPage(int index) {
        return !CollectionUtils.isEmpty(getImageUrls()) && getImageUrls().size() > index;
    }

    @Override
    public final String getPageUrl(int index) {
        // An index at or past the list size gives an empty string instead of throwing.
        if (!CollectionUtils.isEmpty(getImageUrls()) && getImageUrls().size() > index) {
            return getImageUrls().get(index);
        }
        return "";
    }
}
