package com.application.zomato.newRestaurant.models.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A pill of the review tags of the restaurant page; pills follow one another in a run. */
class ReviewTagsPillData : UniversalRvData
