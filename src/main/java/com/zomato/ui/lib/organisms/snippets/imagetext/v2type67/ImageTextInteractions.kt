package com.zomato.ui.lib.organisms.snippets.imagetext.v2type67

/** Holds the interaction a v2 type 67 snippet reports its toggles to. */
interface ImageTextInteractions {
    val interaction: Any?
}
