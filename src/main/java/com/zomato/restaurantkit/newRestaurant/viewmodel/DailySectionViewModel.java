/*
 * Holds one DailyMenuSectionData for a list row and tells data-bound views to refresh whenever it
 * is replaced, through either the constructor or setItem.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public final class DailySectionViewModel extends ItemViewModel {
    public DailyMenuSectionData sectionData;

    public DailySectionViewModel() {
    }

    @Override
    public final void setItem(Object item) {
        // The cast throws ClassCastException if any other type is bound.
        this.sectionData = (DailyMenuSectionData) item;
        notifyChange();
    }

    public DailySectionViewModel(DailyMenuSectionData dailyMenuSectionData) {
        this.sectionData = dailyMenuSectionData;
        notifyChange();
    }
}
