package com.library.zomato.ordering.menucart.rv.data.customisation

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Title row of one customisation group (e.g. "Choose your size"). The customisation sheet keeps
 * it sticky while its group scrolls, and the item decoration and divider logic look for it as the
 * row that starts a group.
 */
data class MenuCustomisationSectionData(
    val title: String?,
    val subtitle: String? = null
) : UniversalRvData
