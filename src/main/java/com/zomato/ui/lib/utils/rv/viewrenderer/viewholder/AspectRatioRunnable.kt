package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import kotlin.math.roundToInt

/**
 * Sizes the media background (type 6 container) of [holder]'s row to [aspectRatio] (width over
 * height) once it has a width: its height becomes width / aspectRatio. Nothing changes while the
 * container is unmeasured or the ratio is not positive.
 */
class AspectRatioRunnable(
    private val holder: RecyclerView.ViewHolder,
    private val aspectRatio: Float
) : Runnable {

    override fun run() {
        val container = holder.itemView.findViewById<View>(R.id.type_6_container) ?: return
        val width = container.width
        if (width <= 0 || aspectRatio <= 0f) return
        val height = (width / aspectRatio).roundToInt()
        val params = container.layoutParams ?: return
        if (params.height != height) {
            params.height = height
            container.layoutParams = params
        }
    }
}
