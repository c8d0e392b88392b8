package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ChatSDKNoContentViewData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Full screen error or empty state of the chat screens: picture, title, message, a retry
 * button, a secondary action, and a progress bar shown while a retry runs.
 */
class ChatSDKNoContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Told when the user taps the retry button or the secondary action. Screens name the secondary
     * (closing) tap differently: it reaches onSecondaryActionClicked, whose default passes it on to
     * onCloseClicked, whose default passes it on to onNoContentDismissed.
     */
    interface NoContentListener {
        fun onRetryClicked()

        fun onSecondaryActionClicked() = onCloseClicked()

        fun onCloseClicked() = onNoContentDismissed()

        fun onNoContentDismissed() {}
    }

    /** What the retry button does. */
    fun interface ButtonAction {
        fun onButtonClicked()
    }

    private val imageView = ImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val retryButton = ZButton(context)
    private val secondaryButton = ZButton(context)
    private val progressBar = ProgressBar(context)

    private var listener: NoContentListener? = null

    var buttonAction: ButtonAction? = ButtonAction { listener?.onRetryClicked() }

    /** Whether the retry button is offered on the current state. */
    var refreshButtonVisibility: Boolean = false
        private set

    /** Whether this retry screen is showing. */
    val retryScreenVisibility: Boolean
        get() = visibility == View.VISIBLE

    /** Whether the progress bar shows (a retry is running). */
    val progressBarVisibility: Boolean
        get() = progressBar.visibility == View.VISIBLE

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        setPadding(padding, padding, padding, padding)
        titleView.gravity = Gravity.CENTER
        subtitleView.gravity = Gravity.CENTER
        progressBar.visibility = View.GONE
        retryButton.setOnClickListener { buttonAction?.onButtonClicked() }
        secondaryButton.setOnClickListener { listener?.onSecondaryActionClicked() }
        listOf(imageView, titleView, subtitleView, retryButton, secondaryButton, progressBar).forEach {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    fun setData(data: ChatSDKNoContentViewData?) {
        val image = data?.image
        if (image != null) {
            imageView.setImageResource(image)
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
        titleView.setTextData(data?.title)
        subtitleView.setTextData(data?.subtitle)
        retryButton.setButtonData(data?.button)
        secondaryButton.setButtonData(data?.neutralAction)
        refreshButtonVisibility = data?.button != null
        retryButton.visibility = if (refreshButtonVisibility) View.VISIBLE else View.GONE
        secondaryButton.visibility = if (data?.neutralAction != null) View.VISIBLE else View.GONE
    }

    fun setInteraction(listener: NoContentListener?) {
        this.listener = listener
    }

    /** While a retry runs the progress bar replaces the retry button. */
    fun setProgressBarVisibility(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        retryButton.visibility = if (!visible && refreshButtonVisibility) View.VISIBLE else View.GONE
    }
}
