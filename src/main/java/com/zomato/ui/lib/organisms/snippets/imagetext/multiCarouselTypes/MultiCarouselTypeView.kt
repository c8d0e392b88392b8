package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A [MultiCarouselView] of banners; the list is handed over through [carouselContainer]. */
class MultiCarouselTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MultiCarouselView(context, attrs, defStyleAttr) {

    /** The view the banner list updates are posted to. */
    val carouselContainer: View
        get() = viewPager
}
