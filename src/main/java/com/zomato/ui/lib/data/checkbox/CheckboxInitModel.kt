package com.zomato.ui.lib.data.checkbox

import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData

/** A checkbox snippet's state as the page first sets it up (or as the user changed it). */
data class CheckboxInitModel(
    val id: String? = null,
    val checkBoxData: CheckBoxData? = null
)
