package com.zomato.ui.lib.data.checkbox

import java.io.Serializable

/** One option of a radio group: its [id] and whether choosing it animates. */
abstract class BaseRadioItemData : Serializable {
    abstract var id: String?
    abstract var shouldAnimate: Boolean?
}
