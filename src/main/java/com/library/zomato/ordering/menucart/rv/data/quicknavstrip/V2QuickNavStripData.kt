/*
 * Holds the serializable display state of a quick navigation strip: texts, left and right images,
 * order items, a state string, a background color, a click action, and flags for enabling,
 * resizing and the offer strip animation.
 */
package com.library.zomato.ordering.menucart.rv.data.quicknavstrip

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Every property has a default, so an instance can be built empty, with isEnabled starting false
 * and both shouldResize and shouldShowOfferStripAnimation starting true. The title, subtitle,
 * bgColor and actionData overrides let the same object be handled as BaseQuickNavStripData or
 * ActionProvider.
 */
data class V2QuickNavStripData(
    override var title: TextData? = null,
    var rightImage: ImageData? = null,
    var leftImage: ImageData? = null,
    override var subtitle: TextData? = null,
    var subtitle2: TextData? = null,
    var isEnabled: Boolean = false,
    var orderItems: List<QuickNavOrderItemData>? = null,
    var quickNavStripState: String? = null,
    override var bgColor: ColorData? = null,
    override val actionData: ActionItemData? = null,
    var shouldResize: Boolean = true,
    var shouldShowOfferStripAnimation : Boolean = true
) : Serializable, BaseQuickNavStripData, ActionProvider
