package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData

/**
 * State the menu's tabs share: the favourites category, whose item count each tab shows. A change
 * reported by one tab ([updateFavoriteCategory]) is posted on [favoriteCategoryLiveData] for all.
 */
class MenuTabSharedViewModel : ViewModel() {

    /** Item count of each favourites category, by category id. */
    val favoriteCounts = HashMap<String, Int>()

    val favoriteCategoryLiveData = MutableLiveData<FavoriteCategoryData>()

    /** An item was added to ([isAdded]) or removed from the favourites category [catId], now at [count]. */
    fun updateFavoriteCategory(count: Int, catId: String, isAdded: Boolean) {
        favoriteCounts[catId] = count
        favoriteCategoryLiveData.value = FavoriteCategoryData(catId, isAdded, count)
    }
}
