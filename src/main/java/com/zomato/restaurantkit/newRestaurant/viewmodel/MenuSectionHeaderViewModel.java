/*
 * Wraps a MenuSectionHeaderData for a list row: setItem casts the bound object, so only that type
 * may be passed, and notifies bound views.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.restaurantkit.newRestaurant.models.kt.MenuSectionHeaderData;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public final class MenuSectionHeaderViewModel extends ItemViewModel {
    public MenuSectionHeaderData headerData;

    @Override
    public final void setItem(Object item) {
        this.headerData = (MenuSectionHeaderData) item;
        notifyChange();
    }
}
