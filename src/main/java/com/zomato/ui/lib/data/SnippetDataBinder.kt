package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData

/** Snippet data whose background (plain colour or gradient) the list decorations draw behind the snippet. */
interface SnippetDataBinder {
    var bgColor: ColorData?
    var gradientColorData: GradientColorData?
}
