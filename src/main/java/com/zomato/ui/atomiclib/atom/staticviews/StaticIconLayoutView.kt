/*
 * Subclasses DrawableTextView with no added members; ZStaticIconView creates it and matches on
 * this type when binding icons.
 */
package com.zomato.ui.atomiclib.atom.staticviews

import android.content.Context
import android.util.AttributeSet

class StaticIconLayoutView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : DrawableTextView(ctx, attrs, defStyleAttr, defStyleRes)
