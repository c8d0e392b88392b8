package com.calvizo.calvizoCommonsKit.base.data

import com.zomato.crystal.util.RVType
import com.zomato.ui.atomiclib.utils.rv.data.ItemSeparatorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A change the order tracking page's view model asks one of its lists to make. */
sealed class AdapterEventData {

    /** Add the items [data] names to the list of [rvType]; no type means the bottom sheet's list. */
    data class AddItemToAdapterEventData(
        val data: Any?,
        val rvType: RVType? = null
    ) : AdapterEventData()

    /** An item left the list: the separators around [data]'s item are updated with it. */
    data class RemoveItemFromAdapterEventData(
        val data: ItemSeparatorData<out UniversalRvData?>
    ) : AdapterEventData()
}
