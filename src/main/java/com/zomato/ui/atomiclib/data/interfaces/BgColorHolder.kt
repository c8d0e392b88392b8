package com.zomato.ui.atomiclib.data.interfaces
import com.zomato.ui.atomiclib.data.text.TextData

/** Data with a title and a subtitle. */
interface BgColorHolder {
    val titleData: TextData?
    val subtitleData: TextData?
}
