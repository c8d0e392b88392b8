package com.library.zomato.ordering.feedback.data

import java.io.Serializable

/**
 * Update for the media snippet of the feedback page: the media now picked ([selectedMediaList])
 * and the extra data the picker was opened with ([extraData]), which tells the snippet it is meant
 * for.
 */
data class SelectedMediaPayload(
    val selectedMediaList: ArrayList<*>?,
    val extraData: Any?
) : Serializable
