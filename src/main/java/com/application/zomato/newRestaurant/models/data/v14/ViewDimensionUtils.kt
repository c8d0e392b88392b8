package com.application.zomato.newRestaurant.models.data.v14

import android.view.View
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * Dimension look-ups made against a view's context. The expression argument only names where the
 * context came from (for example "itemView.context") and does not change the result.
 */
object ViewDimensionUtils {

    /** The dimension [dimen] in pixels, resolved with the view's context. */
    @JvmStatic
    fun resolveViewDimen(view: View, expression: String, dimen: Int): Int =
        ViewUtils.resolveDimen(dimen, view.context)

    /** The dimension [dimen] as a whole pixel size. */
    @JvmStatic
    fun getDimensionPixelSize(view: View, expression: String, dimen: Int): Int =
        view.context.resources.getDimensionPixelSize(dimen)
}
