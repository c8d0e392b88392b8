package com.calvizo.calvizoCommonsKit.ui.crystal

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

/**
 * The row of rider tip amounts ("pills") on the cart and order pages. Tapping a pill selects it
 * and reports it; tapping the selected pill again clears the selection (a tip reset).
 */
class CartRiderTipOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Hears the pill taps, and each rebuild of the pills. */
    interface Listener {
        fun onTipPillClicked(item: ZTipPillViewData?)

        fun onTipReset()

        fun onPillsContainerUpdated(pillsContainer: View)
    }

    private var listener: Listener? = null
    private var selectedIndex = -1

    init {
        orientation = HORIZONTAL
    }

    fun setCartRiderTipOptionViewListener(listener: Listener?) {
        this.listener = listener
    }

    private fun setPills(pills: List<ZTipPillViewData>?) {
        removeAllViews()
        selectedIndex = -1
        val padding = (12 * resources.displayMetrics.density).toInt()
        pills?.forEachIndexed { index, pill ->
            val pillView = TextView(context).apply {
                text = listOfNotNull(pill.currency, pill.text).joinToString("")
                gravity = Gravity.CENTER
                setPadding(padding, padding / 2, padding, padding / 2)
                setOnClickListener { onPillTapped(index, pill) }
            }
            addView(pillView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        listener?.onPillsContainerUpdated(this)
    }

    private fun onPillTapped(index: Int, pill: ZTipPillViewData) {
        if (index == selectedIndex) {
            selectedIndex = -1
            getChildAt(index)?.isSelected = false
            listener?.onTipReset()
        } else {
            if (selectedIndex >= 0) getChildAt(selectedIndex)?.isSelected = false
            selectedIndex = index
            getChildAt(index)?.isSelected = true
            listener?.onTipPillClicked(pill)
        }
    }

    companion object {
        /** Shows [pills] in [view], replacing the ones it showed and clearing the selection. */
        @JvmStatic
        fun setTipPills(view: CartRiderTipOptionView?, pills: List<ZTipPillViewData>?) {
            view?.setPills(pills)
        }
    }
}
