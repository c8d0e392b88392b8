package com.library.zomato.ordering.menucart.models

import java.io.Serializable

/**
 * How the restaurant page is opened: [flow] picks the page it starts on (ordering menu, dining
 * page or the reviews).
 */
data class ResMenuInitModel(
    val resId: Int,
    val flow: Flow = Flow.MENU
) : Serializable {

    enum class Flow {
        MENU,
        DINING,
        REVIEW
    }
}
