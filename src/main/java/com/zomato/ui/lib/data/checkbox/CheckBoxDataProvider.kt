package com.zomato.ui.lib.data.checkbox

import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData

/** Snippet data with a checkbox. */
interface CheckBoxDataProvider {
    val id: String?
    val checkBoxData: CheckBoxData?
}
