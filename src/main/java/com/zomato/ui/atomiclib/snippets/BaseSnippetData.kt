package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Base of the data of a snippet: an item of a list that carries its tracking data and the corner
 * radii of its card.
 */
abstract class BaseSnippetData : BaseTrackingData(), UniversalRvData, RadiusProvider {
    override var topRadius: Float? = null
    override var bottomRadius: Float? = null

    /** How many of these cards fit across the screen when shown in a row. */
    @SerializedName("visible_cards") @Expose
    open var visibleCards: Float? = null
}
