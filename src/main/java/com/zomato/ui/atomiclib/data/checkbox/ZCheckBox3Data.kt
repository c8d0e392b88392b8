package com.zomato.ui.atomiclib.data.checkbox

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A checkbox row of a list (the third kind): the box and its title. */
open class ZCheckBox3Data(
    val checkBoxData: CheckBoxData? = null,
    val titleData: TextData? = null
) : UniversalRvData
