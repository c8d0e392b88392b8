package com.zomato.ui.lib.data.checkbox

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData

/** Snippet data with a checkbox, its border and corner radius. */
interface CheckBoxDataHolder {
    val id: String?
    val checkBoxData: CheckBoxData?
    val borderColor: ColorData?
    var cornerRadius: Int?
}
