package com.zomato.ui.lib.organisms.snippets.footer

import com.zomato.ui.atomiclib.data.text.TextData

/** Footer data with a subtitle under its title. */
interface EditionKycEventObserver {
    val subtitleData: TextData?
}
