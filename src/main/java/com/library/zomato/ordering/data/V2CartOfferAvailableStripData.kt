/*
 * Holds what is shown in a cart strip for an available offer: texts, images, buttons, colours,
 * prices and a tap action. Title, bgColor, gradientColorData, topRadius and bottomRadius override
 * members of the implemented interfaces. Of the constructor properties, only bgColor,
 * gradientColorData, topRadius, bottomRadius and hideBottomSeparator are vars that can change
 * after construction. The original dish price is a Double, but the final price is a String.
 */
package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.SnippetDataBinder
import java.io.Serializable

/**
 * Every parameter has a default, so any subset may be passed; as a data class, equality and copy
 * use all of them.
 */
data class V2CartOfferAvailableStripData(
    val isMultiFlow: Boolean? = null,
    override val title: TextData? = null,
    val rightIcon: IconData? = null,
    val resultantDietaryTagImageUrl : String? = null,
    val dishOriginalPrice: Double? = null,
    val dishFinalPrice: String? = null,
    val currency: String? = null,
    override var bgColor: ColorData? = null,
    val borderColor: ColorData? = null,
    val bottomButton: ButtonData? = null,
    val rightImageData: ImageData? = null,
    val rightButton: ButtonData? = null,
    val subtitle1Data: TextData? = null,
    val leftImageData: ImageData? = null,
    var hideBottomSeparator: Boolean = false,
    override var gradientColorData: GradientColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    val actionData: ActionItemData? = null
) : Serializable, BaseCartOfferAvailableStripData, ActionProvider, SnippetDataBinder
