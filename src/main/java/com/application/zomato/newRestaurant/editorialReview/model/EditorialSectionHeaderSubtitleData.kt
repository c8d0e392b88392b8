package com.application.zomato.newRestaurant.editorialReview.model

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The subtitle row shown under the first section header of an editorial review. */
class EditorialSectionHeaderSubtitleData(val subtitle: String) : UniversalRvData
