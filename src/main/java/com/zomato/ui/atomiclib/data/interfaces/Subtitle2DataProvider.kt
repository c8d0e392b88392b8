package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

/** Data with a second subtitle. */
interface Subtitle2DataProvider {
    val subtitle2Data: TextData?
}
