package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The compact customisation header: item name, a subtitle, the bookmark and share buttons. */
data class MenuCustomisationSmallHeaderData(
    val title: String?,
    val subtitle: String? = null,
    val favButton: SocialButtonData? = null,
    var state: ToggleState = ToggleState.STATE_UNMARKED,
    val shareButton: SocialButtonData? = null
) : UniversalRvData
