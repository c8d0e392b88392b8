/*
 * Keeps a ZRoundedImageView circular by setting its corner radius to half its shorter side after
 * every size change.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet

/** A ZRoundedImageView cut to a circle. */
open class ZCircularImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZRoundedImageView(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A 120×80 view gets radius 40.
        setCornerRadius(minOf(w, h) / 2f)
    }
}
