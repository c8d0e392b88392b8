package payments.zomato.paymentkit.paymentmethodsv2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.application.zomato.R

/**
 * The state of a payments page over its list: a loader while the page loads, or an error with a
 * retry button whose tap goes to the listener of [setClickListener]; gone while the content shows.
 */
class PaymentsPageStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context)
    private val errorContainer = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }
    private val errorText = TextView(context).apply { setText(R.string.oops_something_went_wrong) }
    private val retryButton = Button(context).apply { setText(R.string.retry_generic) }

    init {
        errorContainer.addView(errorText)
        errorContainer.addView(retryButton)
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(errorContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        hide()
    }

    /** The retry button's listener. */
    fun setClickListener(listener: View.OnClickListener?) {
        retryButton.setOnClickListener(listener)
    }

    fun showLoading() {
        visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        errorContainer.visibility = View.GONE
    }

    fun showError() {
        visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        errorContainer.visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
