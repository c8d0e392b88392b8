package com.calvizo.calvizoCommonsKit.ui.customviews.zigzagview

import android.content.Context
import android.util.AttributeSet

/**
 * The zigzag-edged badge drawn behind a product card's offer tag; the card sets its colour with
 * setZigzagBackgroundColor and shows or hides it with the tag.
 */
class OfferTagZigzagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZigzagView(context, attrs, defStyleAttr)
