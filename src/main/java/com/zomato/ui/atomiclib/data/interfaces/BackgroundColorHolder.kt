package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

/** Data drawn on [bgColor], with a subtitle. */
interface BackgroundColorHolder {
    val bgColor: ColorData?
    val subtitleData: TextData?
}
