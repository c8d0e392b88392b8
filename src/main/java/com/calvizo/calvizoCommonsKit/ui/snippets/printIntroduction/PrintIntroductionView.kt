/*
 * Lays out one text row per feature in a vertical stack and rebuilds the stack on every setData
 * call; only rows whose feature carries a know-more sheet get a click listener, built from this
 * view and the feature.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.login.DispatchingClickListener
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * The print service's introduction: one row per feature; a tap on a feature's row opens its "know
 * more" sheet through [interaction].
 */
class PrintIntroductionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onPrintKnowMoreClicked(data: BottomSheetKnowMoreData?)
    }

    init {
        orientation = VERTICAL
    }

    fun setData(features: List<FeatureData>?) {
        // Clears earlier rows so repeated calls replace the list rather than append to it; a null
        // list leaves the view empty.
        removeAllViews()
        // Eight density-independent pixels in device pixels, truncated: at density 2.75 this gives
        // 22.
        val padding = (8 * resources.displayMetrics.density).toInt()
        features?.forEach { feature ->
            val row = ZTextView(context)
            row.setPadding(0, padding, 0, padding)
            row.setTextData(ZTextData.create(13, feature.title))
            if (feature.bottomSheetKnowMore != null) row.setOnClickListener(DispatchingClickListener(this, 8, feature))
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
