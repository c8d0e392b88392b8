package com.library.zomato.ordering.zStories

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.atomiclib.atom.ZProgressBar

/**
 * The timer bar of a vibes (type 4) story. Each change of its progress (the story's progress
 * animator drives it) is reported to [zProgressChangeListener].
 */
class VibesProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZProgressBar(context, attrs) {

    /** Told of every progress change, with the bar's max. */
    interface ProgressChangeListener {
        fun onProgressChanged(progress: Int, max: Int)
    }

    var zProgressChangeListener: ProgressChangeListener? = null

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        zProgressChangeListener?.onProgressChanged(progress, max)
    }
}
