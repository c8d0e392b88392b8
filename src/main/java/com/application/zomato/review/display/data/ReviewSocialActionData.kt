/*
 * Universal recycler item that carries one non-null Review.
 */
package com.application.zomato.review.display.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.Review

data class ReviewSocialActionData(val review: Review) : UniversalRvData
