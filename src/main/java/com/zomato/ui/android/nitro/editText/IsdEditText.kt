package com.zomato.ui.android.nitro.editText

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The country code box in front of a phone number field: a row showing the chosen country's ISD
 * code ("+91") in its code text (the first text view the layout puts in the row, else one of its
 * own); tapping it opens the country chooser (the click listener is set by the screen).
 */
open class IsdEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var countryId: Int = 0
        private set

    private var codeView: TextView? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** The text view the ISD code is shown in. */
    val isdTextView: TextView
        get() = codeView ?: ((0 until childCount).map { getChildAt(it) }.firstOrNull { it is TextView } as? TextView
            ?: ZTextView(context).also {
                it.gravity = Gravity.CENTER
                addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            }).also { codeView = it }

    /** Shows [isdText] for country [countryId]. The box has no flag data, so [showFlag] has no effect. */
    fun setCountryIsd(countryId: Int, isdText: String?, showFlag: Boolean) {
        this.countryId = countryId
        isdTextView.text = isdText
    }

    /** Same as [setCountryIsd]. */
    fun setCountryData(countryId: Int, isdText: String?, showFlag: Boolean) = setCountryIsd(countryId, isdText, showFlag)
}
