/*
 * Menu header row holding an optional, replaceable list of header items.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class DeliveryMenuHeaderData(
    var deliveryMenuHeaderItems: List<DeliveryMenuHeaderItemData>? = null
) : UniversalRvData
