package com.zomato.ui.atomiclib.utils.rv

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The design system's RecyclerView. It keeps the arguments it was built with, so its touch
 * interceptor can read the layout attributes again, and a down event on empty space of a
 * horizontal list is claimed by the list (see SushiTouchInterceptor).
 */
open class SushiRecyclerView @JvmOverloads constructor(
    val ctx: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : RecyclerView(ctx, attrs, defStyleAttr) {

    init {
        addOnItemTouchListener(SushiTouchInterceptor(this))
    }
}
