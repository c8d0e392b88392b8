package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.repo.CartSharedModel

/**
 * State of the change-customisation sheet: the cart lines of one item (one line per set of picked
 * customisations), whose quantities the sheet changes in the shared cart.
 */
class ChangeCustomizationViewModel(
    private val sharedModel: CartSharedModel,
    customizationHelperData: CustomizationHelperData
) : ViewModel() {

    var customizationHelperData: CustomizationHelperData = customizationHelperData
        private set

    private val linesLD = MutableLiveData<List<OrderItem>>()

    /** The item's cart lines; empty once none is left. */
    val lines: LiveData<List<OrderItem>>
        get() = linesLD

    /** Whether the sheet changed the cart, so the screen behind it refreshes when it closes. */
    var isCartChanged: Boolean = false
        private set

    init {
        loadLines()
    }

    /** New data for the sheet (another item or a changed cart); data without an item id is ignored. */
    fun handleCustomizationData(data: CustomizationHelperData) {
        if (data.itemId.isBlank()) return
        customizationHelperData = data
        loadLines()
    }

    fun addOne(line: OrderItem) {
        sharedModel.addOrUpdateItem(line, 1)
        isCartChanged = true
        loadLines()
    }

    fun removeOne(line: OrderItem) {
        sharedModel.removeItem(line, 1)
        isCartChanged = true
        loadLines()
    }

    private fun loadLines() {
        linesLD.value = ArrayList(sharedModel.selectedItems[customizationHelperData.itemId].orEmpty())
    }

    class ChangeCustomizationViewModelFactory(
        private val sharedModel: CartSharedModel,
        private val data: CustomizationHelperData
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ChangeCustomizationViewModel(sharedModel, data) as T
    }
}
