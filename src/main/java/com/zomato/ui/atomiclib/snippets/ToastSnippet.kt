/*
 * Builds a toast card in code: an image at the start, a title above a subtitle in the middle, and
 * a button at the end. The views are created once in init. Each setData refills them, hides the
 * button when it has no text, and replaces the rounded background. Button taps report the button's
 * click action to the listener passed to setData.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.ViewUtils

/** A toast card: an image, a title and a subtitle, and a button whose tap goes to [ActionListener]. */
class ToastSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Hears a tap on the toast's button, with the button's click action. */
    fun interface ActionListener {
        fun onButtonClicked(clickAction: ActionItemData?)
    }

    private val density = context.resources.displayMetrics.density
    private val imageView = ImageView(context)
    private val titleView = ZTextView(context, textViewType = 34)
    private val subtitleView = ZTextView(context, textViewType = 12)
    private val button = ZButton(context)

    init {
        id = R.id.toast_root
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 12 dp of padding on every side, also used as the gap after the 40 dp square image.
        val pad = (12 * density).toInt()
        setPadding(pad, pad, pad, pad)
        val size = (40 * density).toInt()
        addView(imageView, LayoutParams(size, size).apply { marginEnd = pad })
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        // Zero width with weight 1 lets the text column take all the space left between image and
        // button.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(button)
    }

    /** Shows [data]; a tap on its button goes to [listener]. */
    fun setData(data: ToastType2ActionData?, listener: ActionListener?) {
        // Null data leaves the views as they were.
        data ?: return
        ViewUtils.applyZTextDataDefaults(titleView, ZTextData.create(type = 34, textData = data.title))
        ViewUtils.applyZTextDataDefaults(subtitleView, ZTextData.create(type = 12, textData = data.subtitle))
        ViewUtils.loadImageOrHide(imageView, data.image)
        val buttonData = data.button
        // A missing button, or one with null or empty text, is hidden and gets no new listener.
        if (buttonData?.text.isNullOrEmpty()) {
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
            button.setButtonData(buttonData)
            button.setOnClickListener { listener?.onButtonClicked(buttonData?.clickAction) }
        }
        background = GradientDrawable().apply {
            cornerRadius = 12 * density
            // Falls back on white when the colour does not resolve.
            setColor(ColorUtils.resolve(context, data.bgColor) ?: android.graphics.Color.WHITE)
        }
    }
}
