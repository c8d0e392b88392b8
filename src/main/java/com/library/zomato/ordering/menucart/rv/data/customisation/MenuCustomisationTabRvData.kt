package com.library.zomato.ordering.menucart.rv.data.customisation

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One tab of the customisation sheet's horizontal tab strip. Tapping it reports [tabId] to the
 * customisation view model, which scrolls the sheet to that tab's groups.
 */
data class MenuCustomisationTabRvData(
    val tabId: String?,
    val title: String? = null,
    var isSelected: Boolean = false
) : UniversalRvData
