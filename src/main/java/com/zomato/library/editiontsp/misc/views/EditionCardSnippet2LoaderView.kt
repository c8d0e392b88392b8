package com.zomato.library.editiontsp.misc.views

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
 * Stands in for the edition card snippet (type 2) while it loads: a grey placeholder. A failed load
 * shows the error's title and retry button instead; a tap on the button goes to [interaction].
 */
class EditionCardSnippet2LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null,
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onRetryClicked(buttonData: ButtonData?)
    }

    /** The error shown now; null while loading. */
    var errorData: EditionDashboardErrorModel? = null
        private set

    private val placeholder = View(context)
    private val errorTitle = ZTextView(context)
    private val retryButton = ZButton(context)

    init {
        orientation = VERTICAL
        placeholder.setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_grey_100))
        addView(placeholder, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(errorTitle)
        addView(retryButton)
        retryButton.setOnClickListener { interaction?.onRetryClicked(errorData?.button) }
        setError(null)
    }

    /** Null shows the loading placeholder; an error replaces it with the error's title and button. */
    fun setError(error: EditionDashboardErrorModel?) {
        errorData = error
        placeholder.visibility = if (error == null) View.VISIBLE else View.GONE
        errorTitle.visibility = if (error == null) View.GONE else View.VISIBLE
        retryButton.visibility = if (error == null) View.GONE else View.VISIBLE
        errorTitle.setTextData(error?.title)
        retryButton.setButtonData(error?.button)
    }
}
