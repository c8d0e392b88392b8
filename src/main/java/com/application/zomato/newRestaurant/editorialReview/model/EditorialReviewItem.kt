package com.application.zomato.newRestaurant.editorialReview.model

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A review row of the editorial review page; it is laid out edge to edge. */
class EditorialReviewItem : UniversalRvData
