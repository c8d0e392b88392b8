package com.zomato.ui.android.nitro.editText

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The country code box in front of a phone number field: shows the chosen country's ISD code
 * ("+91"); tapping it opens the country chooser (the click listener is set by the screen).
 */
open class IsdEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var countryId: Int = 0
        private set

    init {
        gravity = Gravity.CENTER
    }

    /** Shows [isdText] for country [countryId]. This box shows no flag, so [showFlag] has no effect. */
    fun setCountryIsd(countryId: Int, isdText: String?, showFlag: Boolean) {
        this.countryId = countryId
        text = isdText
    }

    /** Same as [setCountryIsd]. */
    fun setCountryData(countryId: Int, isdText: String?, showFlag: Boolean) = setCountryIsd(countryId, isdText, showFlag)
}
