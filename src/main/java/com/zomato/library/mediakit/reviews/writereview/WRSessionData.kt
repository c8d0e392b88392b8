package com.zomato.library.mediakit.reviews.writereview

import com.zomato.library.mediakit.model.Draft
import java.io.Serializable

/**
 * What one write-review session works on: the restaurant's place in the list it was opened from
 * ([position], sent as the tracking "resId") and the review being written ([draft]; a saved draft
 * from the extras, or a new one for the restaurant).
 */
class WRSessionData(
    var position: Int = 0,
    var draft: Draft? = null
) : Serializable
