package com.application.zomato.newRestaurant.editorialReview.model

import com.zomato.ui.android.nitro.PhotoItemViewModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The photos of a section of an editorial review, shown side by side in a scrolling row. */
class EditorialCarouselData(val photos: List<PhotoItemViewModel.PhotoData>) : UniversalRvData
