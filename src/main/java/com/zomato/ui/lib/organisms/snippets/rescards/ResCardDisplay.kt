package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData

/** A restaurant card whose image is a carousel: the carousel and where it is paged to. */
interface ResCardDisplay {
    var carouselData: ZCarouselGalleryRvData?
    var currentSelectedPage: Int?
    var nextSelectedPage: Int?
    var pagerScrollState: Int?
    var enableScrolling: Boolean?
    var lastPageDependentDataPosition: Int?
}
