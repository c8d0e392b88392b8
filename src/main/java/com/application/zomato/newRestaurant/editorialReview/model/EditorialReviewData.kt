package com.application.zomato.newRestaurant.editorialReview.model

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One editorial review shown as a pager: its pages ([items]) and the page last shown
 * ([position]), which the pager's listener keeps up to date so a rebind resumes there.
 */
class EditorialReviewData : UniversalRvData {
    @JvmField
    var items: ArrayList<UniversalRvData> = ArrayList()

    @JvmField
    var position: Int = 0
}
