package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

/** Data with a title and a subtitle. */
interface HasTitleSubtitleData {
    val titleData: TextData?
    val subtitleData: TextData?
}
