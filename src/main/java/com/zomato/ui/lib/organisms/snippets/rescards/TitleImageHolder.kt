package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/** A card with a third subtitle line and a round icon over its image. */
interface TitleImageHolder {
    val subtitle3: TextData?
    var circularIconData: IconData?
}
