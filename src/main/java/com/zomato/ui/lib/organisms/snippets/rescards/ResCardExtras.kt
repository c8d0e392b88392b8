package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.map.MapData

/** Extras of a restaurant card: action buttons, bottom tags, a map, and whether the bottom animates. */
interface ResCardExtras {
    val actionButtons: List<ButtonData>?
    val bottomTags: List<TagData>?
    val mapData: MapData?
    val shouldDisableBottomResAnim: Boolean?
}
