/*
 * Holds the data for one star-rating feedback row: a header, a right-side image, star colour,
 * rating value and tracking data, plus spacing and corner radii. It is a plain class marked
 * Serializable, and modify updates it in place from another instance.
 */
package com.library.zomato.ordering.feedback.snippets.data

import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

import java.io.Serializable

/**
 * Equality is by reference because this is not a data class. Java serialization throws
 * NotSerializableException if extraData, typed Any, or any other field holds an object that does
 * not implement Serializable.
 */
class FeedbackRatingSnippetData(
        var rightImage: ZImageData,
        var headerTitle: ZTextData,
        var starColor: Int,
        var rating: Int,
        val extraData: Any,
        var trackingDataProvider: TrackingData2,
        override var spacingConfiguration: SpacingConfiguration? = null,
        override var topRadius: Float? = null,
        override var bottomRadius: Float? = null
) : Serializable, UniversalRvData, SpacingConfigurationHolder, RadiusProvider {
    /**
     * Copies every var field from newData onto this object, so existing holders of this reference
     * see the new values. extraData is a val and is left as it was. Calling it with this same
     * object changes nothing.
     */
    fun modify(newData: FeedbackRatingSnippetData) {
        // The value apply returns is ignored. The assignments are independent, so their order does
        // not matter.
        this.apply {
            headerTitle = newData.headerTitle
            rating = newData.rating
            starColor = newData.starColor
            rightImage = newData.rightImage
            spacingConfiguration = newData.spacingConfiguration
            topRadius = newData.topRadius
            bottomRadius = newData.bottomRadius
            trackingDataProvider = newData.trackingDataProvider
        }
    }
}
