package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.zomato.ui.atomiclib.data.button.ButtonData

/** A ZButton that can show a spinner in place of its text while its action runs. */
open class ZButtonWithLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val button: ZButton = ZButton(context)
    private val loader = ProgressBar(context)
    private var buttonText: CharSequence? = null

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val size = (24 * context.resources.displayMetrics.density).toInt()
        addView(loader, LayoutParams(size, size, Gravity.CENTER))
        loader.visibility = View.GONE
    }

    fun setButtonData(data: ButtonData?) {
        button.setButtonData(data)
        // The label just set is what a running loader gives back when it stops.
        buttonText = button.text
        if (loader.visibility == View.VISIBLE) button.text = ""
        visibility = button.visibility
    }

    /** Same as [setButtonData]. */
    fun setData(data: ButtonData?) = setButtonData(data)

    /** Shows the spinner (and hides the text) while [show] is true. */
    fun showLoader(show: Boolean) {
        if (show) {
            if (loader.visibility != View.VISIBLE) buttonText = button.text
            button.text = ""
            loader.visibility = View.VISIBLE
            button.isClickable = false
        } else {
            if (loader.visibility == View.VISIBLE) button.text = buttonText
            loader.visibility = View.GONE
            button.isClickable = true
        }
    }

    fun setLoading(loading: Boolean) = showLoader(loading)

    fun setButtonLoading(loading: Boolean) = showLoader(loading)

    fun setButtonEnabled(enabled: Boolean) {
        button.isEnabled = enabled
        button.alpha = if (enabled) 1f else 0.5f
    }

    /** Whether the button takes taps (see [setButtonEnabled]). */
    fun isButtonEnabled(): Boolean = button.isEnabled

    override fun setOnClickListener(listener: OnClickListener?) {
        button.setOnClickListener(listener)
    }

    companion object {
        /** Same as [setButtonData]. */
        @JvmStatic
        fun bindButtonData(view: ZButtonWithLoader?, data: ButtonData?) = setButtonData(view, data)

        @JvmStatic
        fun setButtonData(view: ZButtonWithLoader?, data: ButtonData?) {
            view?.setButtonData(data)
        }
    }
}
