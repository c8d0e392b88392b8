package com.application.zomato.newRestaurant.editorialReview.model

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * An empty row [height] pixels tall at the top of an editorial review, so the first section starts
 * where the header image stops showing.
 */
class EditorialSpacerData(val height: Int) : UniversalRvData
