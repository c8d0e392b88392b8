package com.zomato.ui.atomiclib.utils.rv.adapter.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view a paged list shows in its load-more row, below the loaded items. */
abstract class BaseLoadMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
