package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.data.text.TextData

/** A banner in a styled container with a title and a subtitle. */
interface BannerUiData : ContainerStyleData {
    val titleData: TextData?
    val subtitleData: TextData?
}
