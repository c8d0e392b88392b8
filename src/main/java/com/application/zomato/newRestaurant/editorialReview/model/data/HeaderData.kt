package com.application.zomato.newRestaurant.editorialReview.model.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The header row of a list of location videos: its text and image. */
class HeaderData(val text: String, val imageUrl: String) : UniversalRvData
