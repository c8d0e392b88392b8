/*
 * Shows a promo code field with an apply button and reports each apply attempt both to analytics
 * and to a listener supplied by the caller. The constructor inflates the layout, checks that both
 * required children exist and wraps them in a binding that every other method uses. setData sets
 * the hint and wires the text watcher, the click listener and the keyboard action, and each of
 * these captures the data that was bound. The button and the keyboard action both end in
 * applyPromoCode, which reads the current text, tracks a coupon event and then calls the listener.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.tracking.constants.AnalyticsEvent
import com.calvizo.calvizoCommonsKit.databinding.ButtonLayout1Binding
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsCoreEvent
import androidx.viewbinding.ViewBindings
import com.library.zomato.ordering.utils.OrderingHelpers
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class PromoInputView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAG,
    val interaction: PromoInputListener,
) : LinearLayout(ctx, attrs, defStyle),
    DataBindable<PromoInputData> {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Holds the inflated root and its two required children; it is assigned once in init and is
     * never null after construction.
     */
    val binding: ButtonLayout1Binding

    /**
     * Keeps the watcher added by the latest setData call so the next bind can remove it instead of
     * stacking watchers on a reused view.
     */
    private var promoTextWatcher: TextWatcher? = null

    init {
        val view = LayoutInflater.from(ctx).inflate(R.layout.qd_calvizo_promo_input, this, false)
        addView(view)
        // Id of the first required child that is missing from the inflated layout.
        var missingId = R.id.apply_button
        val applyButton = ViewBindings.findChildViewById(view, R.id.apply_button) as ZTextView?
        var inputField: EditText? = null
        if (applyButton != null) {
            missingId = R.id.inputField
            inputField = ViewBindings.findChildViewById(view, R.id.inputField) as EditText?
        }
        // For example, if apply_button is present but inputField is absent, missingId is left at
        // inputField and the exception names that id.
        if (applyButton == null || inputField == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = ButtonLayout1Binding(view as ConstraintLayout, applyButton, inputField, 0)
    }

    interface PromoInputListener {
        fun onPromoTextInputApplyClick(data: PromoInputData?, promoCode: String?)
    }

    /**
     * Reads the text at call time, so the code sent is whatever the field holds at that moment,
     * possibly an empty string.
     */
    fun applyPromoCode(data: PromoInputData?) {
        val promoCode = (binding.inputField as EditText).text.toString()
        val customData: HashMap<String, String> = HashMap<String, String>().apply {
            this["event_name"] = AnalyticsEvent.CouponEntered.event
            this["coupon_code"] = promoCode
        }
        // A failure in tracking is only logged, and the listener call below still runs.
        try {
            (customData["event_name"])?.let { eventName ->
                AnalyticsManager.instance.trackEvent(
                    AnalyticsCoreEvent(
                        eventName,
                        customData
                    )
                )
            }
        } catch (exception: Exception) {
            AnalyticsInitializer.analyticsLogger?.logAndPrintException(exception)
        }

        interaction.onPromoTextInputApplyClick(data, promoCode)
    }

    override fun setData(data: PromoInputData?) {
        (binding.inputField as EditText).hint = data?.placeHolderText
        // Removing the previous watcher before adding a new one means repeated binds leave exactly
        // one watcher on the field.
        promoTextWatcher?.let { (binding.inputField as EditText).removeTextChangedListener(it) }
        promoTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only non-empty text changes the apply button color to the theme accent; emptying
                // the field does not change the color.
                if (s.toString().isNotEmpty())
                    (binding.applyButton as ZTextView).setTextColor(
                        OrderingHelpers.getThemeColor(R.attr.accentColor, context)
                    )
            }
        }
        (binding.inputField as EditText).addTextChangedListener(promoTextWatcher)

        (binding.applyButton as ZTextView).setOnClickListener {
            applyPromoCode(data)
        }

        (binding.inputField as EditText).setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == 6) {
                applyPromoCode(data)
                val imm: InputMethodManager? =
                    (binding.inputField as EditText).context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // Hides the keyboard using the field's window token, then clears focus so the
                // field stops taking input.
                imm?.hideSoftInputFromWindow((binding.inputField as EditText).windowToken, 0)
                (binding.inputField as EditText).clearFocus()

                return@setOnEditorActionListener true // consume.
            }
            return@setOnEditorActionListener false
        }
    }
}
