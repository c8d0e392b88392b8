package com.zomato.ui.lib.organisms.snippets.imagetext.v2type67

/** A v2 type 67 snippet: the interaction it reports its toggles to, and its pressed state (a view's). */
interface ImageTextInteractions {
    val interaction: Any?

    fun setPressed(pressed: Boolean)
}
