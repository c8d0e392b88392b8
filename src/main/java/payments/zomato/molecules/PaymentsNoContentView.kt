package payments.zomato.molecules

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.application.zomato.R

/**
 * What a payment screen shows instead of its content: a loader while it loads, an error with a retry
 * button when loading failed, or an empty state (image, title, description and an action button).
 */
class PaymentsNoContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context)
    private val messageContainer = LinearLayout(context)
    private val imageView = ImageView(context)
    private val titleView = TextView(context)
    private val descriptionView = TextView(context)
    private val actionButton = Button(context)

    private var retryClick: (() -> Unit)? = null
    private var retryListener: OnClickListener? = null
    private var buttonClick: (() -> Unit)? = null
    private var showingError = false

    init {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        messageContainer.orientation = LinearLayout.VERTICAL
        messageContainer.gravity = Gravity.CENTER_HORIZONTAL
        messageContainer.setPadding(padding, padding, padding, padding)
        titleView.gravity = Gravity.CENTER
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        descriptionView.gravity = Gravity.CENTER
        messageContainer.addView(imageView)
        messageContainer.addView(titleView)
        messageContainer.addView(descriptionView)
        messageContainer.addView(actionButton)
        addView(messageContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        actionButton.setOnClickListener { view ->
            if (showingError) {
                retryClick?.invoke()
                retryListener?.onClick(view)
            } else {
                buttonClick?.invoke()
            }
        }
        resetState()
    }

    /** Shows the loader only. */
    fun setLoadingState() {
        showingError = false
        progressBar.visibility = View.VISIBLE
        messageContainer.visibility = View.GONE
    }

    /** Same as [setLoadingState]. */
    fun showLoading() = setLoadingState()

    /** Shows that loading failed, with a button that retries. */
    fun setErrorState(context: Context) {
        showingError = true
        progressBar.visibility = View.GONE
        messageContainer.visibility = View.VISIBLE
        imageView.visibility = View.GONE
        titleView.visibility = View.VISIBLE
        titleView.text = context.getString(R.string.something_went_wrong_generic)
        descriptionView.visibility = View.GONE
        actionButton.visibility = View.VISIBLE
        actionButton.text = context.getString(R.string.retry_generic)
    }

    /** Same as [setErrorState] with this view's context. */
    fun showError() = setErrorState(context)

    /** Hides the loader and the message. */
    fun resetState() {
        showingError = false
        progressBar.visibility = View.GONE
        messageContainer.visibility = View.GONE
    }

    /**
     * Shows the empty state: [imageRes], [title], [desc], and a button reading [actionText] that runs
     * [onAction]; each part is left out when it is null.
     */
    fun bind(imageRes: Int?, title: String?, desc: String?, actionText: String?, onAction: () -> Unit) {
        showingError = false
        buttonClick = onAction
        progressBar.visibility = View.GONE
        messageContainer.visibility = View.VISIBLE
        imageRes?.let { imageView.setImageResource(it) }
        imageView.visibility = if (imageRes != null) View.VISIBLE else View.GONE
        titleView.text = title
        titleView.visibility = if (title != null) View.VISIBLE else View.GONE
        descriptionView.text = desc
        descriptionView.visibility = if (desc != null) View.VISIBLE else View.GONE
        actionButton.text = actionText
        actionButton.visibility = if (actionText != null) View.VISIBLE else View.GONE
    }

    /** Shows this view when [show] is true, else hides it. */
    fun showOnly(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }

    /** [listener] runs when the empty state's button is tapped. */
    fun setButtonClickListener(listener: () -> Unit) {
        buttonClick = listener
    }

    /** [listener] runs when the error state's retry button is tapped. */
    fun setOnRetryClickListener(listener: () -> Unit) {
        retryClick = listener
    }

    /** [listener] is told when the error state's retry button is tapped. */
    fun setRetryListener(listener: OnClickListener?) {
        retryListener = listener
    }
}
