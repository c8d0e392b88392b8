package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.lib.utils.rv.data.TitleRvData

/** Taps in a snippet list that open a deeplink, and taps on a title row's button. */
interface DeeplinkInteraction {
    fun fireDeeplink(deeplink: String?)

    fun titleButtonClicked(data: TitleRvData?)
}
