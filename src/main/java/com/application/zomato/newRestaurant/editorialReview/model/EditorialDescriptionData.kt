package com.application.zomato.newRestaurant.editorialReview.model

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The text of a section of an editorial review. Longer than [truncationLength] characters, it is
 * cut there and followed by [truncationActionText], which shows the rest; a null length shows it
 * whole.
 */
class EditorialDescriptionData(
    val description: String,
    val truncationLength: Int?,
    val truncationActionText: String?
) : UniversalRvData
