package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.lib.data.button.ToggleButtonData

/** What every restaurant card shows: image, titles, rating, toggle button, colours and its click action. */
interface ZResCardBaseData {
    val isInActive: Boolean?
    val isAd: Boolean?
    val title: TextData?
    val subtitle: TextData?
    val imageData: ImageData?
    val rightBottomFeatureImage: ImageData?
    val rating: RatingData?
    val clickAction: ActionItemData?
    val infoTitle: TextData?
    val ratingSnippetItemData: List<RatingSnippetItemData>?
    val rightToggleButton: ToggleButtonData?
    var bgColor: ColorData?
    var borderColor: ColorData?

    /** What a click runs when the card has no click action of its own. */
    val secondaryClickAction: ActionItemData? get() = null
}
