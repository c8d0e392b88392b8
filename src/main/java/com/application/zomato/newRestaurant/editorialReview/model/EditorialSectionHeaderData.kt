package com.application.zomato.newRestaurant.editorialReview.model

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The title of a section of an editorial review that has no subtitle or image, in [titleColor]. */
class EditorialSectionHeaderData(val title: String, val titleColor: Int) : UniversalRvData
