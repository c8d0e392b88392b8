/*
 * Carries a gallery visibility value as a Serializable payload.
 */
package com.library.zomato.ordering.feedback.data

import android.view.View
import java.io.Serializable

/**
 * Defaults to View.GONE.
 */
data class GalleryVisibilityPayload(
    var visibility: Int = View.GONE
) : Serializable
