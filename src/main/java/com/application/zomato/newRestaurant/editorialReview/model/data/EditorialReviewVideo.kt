package com.application.zomato.newRestaurant.editorialReview.model.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

/** One video of an editorial review section, as a row of the review list, with its restaurant's id. */
class EditorialReviewVideo(
    val videoData: BaseVideoData?,
    val resId: Int
) : UniversalRvData
