/*
 * Carries the display data for one cart header row in a recycler list: the text, icons, images and
 * buttons, an optional checkbox, the server-side header item and styling. Corner radii, background
 * colour and highlight are mutable overrides of the implemented interfaces, so code holding the
 * row can restyle it without rebuilding it; every other field is fixed at construction.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.CartHeaderItemData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Being a data class, equals, hashCode and copy cover every constructor value, the var ones
 * included. bgColor has no default yet follows the defaulted isPickup, so callers that skip
 * isPickup must use named arguments.
 */
data class CartHeaderData(
    val title: ZTextData?,
    val subtitle1: ZTextData?,
    val subtitle2: ZTextData?,
    val leftIcon: ZIconData?,
    val rightButton: ButtonData?,
    val isPickup: Boolean = false,
    override var bgColor: ColorData?,
    val clickAction: ActionItemData? = null,
    val cartHeaderServerData: CartHeaderItemData? = null,
    val image: ZImageData? = null,
    val rightImage: ZImageData? = null,
    val bottomButton: ButtonData? = null,
    val checkboxData: CheckBoxData? = null,
    val subtitle1Icon: ZIconData? = null,
    val subtitle1SuffixButton: ButtonData? = null,
    var hideSeparator: Boolean = false,
    val titleMaxLines: Int = 1,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null
) : UniversalRvData, RadiusProvider, ActionProvider, HighlightProvider
