package com.application.zomato.tabbed.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * The search bar at the top of a home tab. It is not typed into here (a tap opens the search
 * screen): it shows either a plain hint in its edit text, or, while several placeholders are set,
 * a flipper that cycles through them.
 */
class HomeSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Holds [editText]; hidden with it while the placeholders flip. */
    val editTextFrameLayout: FrameLayout = FrameLayout(context)

    val editText: EditText = EditText(context).apply {
        isFocusable = false
        isFocusableInTouchMode = false
        isCursorVisible = false
        isLongClickable = false
        background = null
        maxLines = 1
    }

    /** Cycles the placeholders; gone until they are set and flipping starts. */
    val viewFlipper: ViewFlipper = ViewFlipper(context).apply { visibility = GONE }

    /** The icon at the bar's end (the voice search mic); gone unless the home data asks for one. */
    val trailingIconView: ZIconFontTextView = ZIconFontTextView(context).apply { visibility = GONE }

    init {
        editTextFrameLayout.addView(editText, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(editTextFrameLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        addView(viewFlipper, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        addView(trailingIconView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL or Gravity.END))
    }

    /** Shows [icon] at the bar's end; null hides it. */
    fun setTrailingIcon(icon: IconData?) {
        ViewUtils2.setIconData(trailingIconView, icon)
        trailingIconView.visibility = if (icon == null) GONE else VISIBLE
    }

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    /** Puts [placeholders] in the flipper, one line each, replacing the ones it held. */
    fun setPlaceholders(placeholders: List<String>) {
        viewFlipper.stopFlipping()
        viewFlipper.removeAllViews()
        placeholders.forEach { text ->
            viewFlipper.addView(TextView(context).apply {
                this.text = text
                maxLines = 1
                setTextColor(editText.currentHintTextColor)
            })
        }
    }

    /** Shows the plain hint again and stops the flipper. */
    fun showHint() {
        viewFlipper.stopFlipping()
        viewFlipper.visibility = GONE
        editTextFrameLayout.visibility = VISIBLE
        editText.visibility = VISIBLE
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The edit text would take the tap for itself.
        editText.setOnClickListener(l)
    }
}
