package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.menucart.helpers.MenuDataCurator
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69

/**
 * The choose-sides sheet: the rail of side dishes the menu offers for the customised dishes in the
 * cart (the menu's [MenuPageViewModel.categoryNamesAndRv]). Quantity changes of the menu
 * ([updateItemEvent]) are bound into the rail; adding or removing a side goes through the menu.
 */
class ChooseSidesViewModel(val menuViewModel: MenuPageViewModel?) : ViewModel() {

    /** Tells which rows of the sheet a menu change touches. */
    class ChooseSidesDataProvider(private val helper: MenuDataCurator?) {

        /** True when the row [data] must be rebuilt as a whole for [payload]. */
        fun shouldRefreshItem(data: UniversalRvData?, payload: Any?): Boolean =
            data !is HorizontalRvData && helper?.shouldReloadItem(data, payload) == true

        /** True when [payload] (a quantity change of a dish) must be bound into the row [data]. */
        fun shouldUpdateItem(data: UniversalRvData?, payload: Any?): Boolean {
            if (data is HorizontalRvData) {
                val id = when (payload) {
                    is MenuItemPayload -> payload.id
                    is MenuItemMaxQuantityAllowedPayload -> payload.id
                    else -> return false
                }
                return (data.horizontalListItems ?: data.items)?.any {
                    (it as? V2ImageTextSnippetDataType69)?.id == id
                } == true
            }
            return helper?.shouldUpdateItem(data, payload) == true
        }
    }

    private val dataProvider = ChooseSidesDataProvider(menuViewModel?.priceHelper)

    fun getDataProvider(): ChooseSidesDataProvider = dataProvider

    /** The rows of the sheet. */
    val rvItemsLD: MutableLiveData<List<UniversalRvData>> = MutableLiveData()

    /** The menu's dish quantity changes. */
    val updateItemEvent: LiveData<Any>?
        get() = menuViewModel?.updateItemEvent

    /** The names of the categories the sides are offered for. */
    var categoryNames: List<String> = emptyList()
        private set

    init {
        loadRows()
    }

    /** Takes the sides rail from the menu; without one the sheet shows nothing. */
    fun loadRows() {
        val namesAndRv = menuViewModel?.categoryNamesAndRv
        categoryNames = namesAndRv?.first ?: emptyList()
        rvItemsLD.value = listOfNotNull(namesAndRv?.second)
    }

    class Factory(private val menuViewModel: MenuPageViewModel?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ChooseSidesViewModel(menuViewModel) as T
    }
}
