package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

/** Data with a subtitle. */
interface SubtitleDataHolder {
    val subtitleData: TextData?
}
