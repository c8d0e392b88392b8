package com.zomato.library.editiontsp.dashboard.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.models.EditionDashboardErrorModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Stands in for the card info box while it loads: a grey placeholder of [loaderWidth] by
 * [loaderHeight] px with [leftMarginPx] and [rightMarginPx] side margins. A failed load shows the
 * error's title and button instead; a tap on the button goes to [interaction].
 */
class EditionDashboardCardInfoBoxLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null,
    val loaderWidth: Float = 0f,
    val loaderHeight: Float = 0f,
    val leftMarginPx: Int = 0,
    val rightMarginPx: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onErrorButtonClicked(buttonData: ButtonData?)
    }

    /** The error shown now; null while loading. */
    var errorModel: EditionDashboardErrorModel? = null
        private set

    private val placeholder = View(context)
    private val errorTitle = ZTextView(context)
    private val errorButton = ZButton(context)

    init {
        orientation = VERTICAL
        placeholder.setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_grey_100))
        addView(
            placeholder,
            LayoutParams(
                if (loaderWidth > 0f) loaderWidth.toInt() else LayoutParams.MATCH_PARENT,
                if (loaderHeight > 0f) loaderHeight.toInt() else LayoutParams.MATCH_PARENT
            ).apply {
                leftMargin = leftMarginPx
                rightMargin = rightMarginPx
            }
        )
        addView(errorTitle)
        addView(errorButton)
        errorButton.setOnClickListener { interaction?.onErrorButtonClicked(errorModel?.button) }
        setError(null)
    }

    /** Null shows the loading placeholder; an error replaces it with the error's title and button. */
    fun setError(error: EditionDashboardErrorModel?) {
        errorModel = error
        placeholder.visibility = if (error == null) View.VISIBLE else View.GONE
        errorTitle.visibility = if (error == null) View.GONE else View.VISIBLE
        errorButton.visibility = if (error == null) View.GONE else View.VISIBLE
        errorTitle.setTextData(error?.title)
        errorButton.setButtonData(error?.button)
    }
}
