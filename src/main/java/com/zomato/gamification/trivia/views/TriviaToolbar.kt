package com.zomato.gamification.trivia.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.gamification.trivia.models.TriviaButtonData
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The toolbar of the trivia screens: the left icons, the title and the right icons of a
 * [TriviaToolbarData], on its background colour. A tap on a right icon goes to [interaction] with
 * that icon's button, a tap on a left icon to [leftIconClickListener] (else to [interaction]).
 */
class TriviaToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Taps on the toolbar's icons; every icon tap ends in [onClick] unless overridden. */
    interface OnClickListener {
        fun onClick(view: View, data: TriviaButtonData?)

        fun onToolbarIconClicked(view: View, data: TriviaButtonData?) = onClick(view, data)

        fun onRightIconClicked(view: View, data: TriviaButtonData?) = onClick(view, data)
    }

    interface LeftIconClickListener {
        fun onLeftIconClick(it: View, leftIconData: TriviaButtonData?)
    }

    private var clickListener: OnClickListener? = null

    val interaction: OnClickListener?
        get() = clickListener

    var leftIconClickListener: LeftIconClickListener? = null

    var toolbarData: TriviaToolbarData? = null
        private set

    private val leftIconsContainer = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private val titleView = ZTextView(context)
    private val rightIconsContainer = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or Gravity.END
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(leftIconsContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightIconsContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setInteraction(listener: OnClickListener?) {
        clickListener = listener
    }

    /** Shows [data]; a null value clears the toolbar. */
    fun setData(data: TriviaToolbarData?) {
        toolbarData = data
        data?.bgColor?.let { setBackgroundColor(it) }
        titleView.setTextData(data?.title)
        bindIcons(leftIconsContainer, data?.leftIconArray) { view, button ->
            leftIconClickListener?.onLeftIconClick(view, button) ?: interaction?.onToolbarIconClicked(view, button)
        }
        bindIcons(rightIconsContainer, data?.rightIconArray) { view, button ->
            interaction?.onRightIconClicked(view, button)
        }
    }

    private fun bindIcons(
        container: LinearLayout,
        buttons: List<TriviaButtonData>?,
        onTap: (View, TriviaButtonData) -> Unit
    ) {
        container.removeAllViews()
        buttons?.forEach { button ->
            val iconView = TriviaIconView(context)
            iconView.setIconData(button)
            iconView.setOnClickListener { onTap(it, button) }
            container.addView(iconView)
        }
    }
}
