package com.application.zomato.views.customViews

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.application.zomato.R

/**
 * One-time-code input: a single digit field of [otpLength] characters (attribute otp_length,
 * 6 by default). The [OtpListener] is told once the code is complete.
 */
class CustomOtpEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Called with the full code when the last digit is typed or pasted, or on the "done" key. */
    fun interface OtpListener {
        fun onOtpEntered(otp: String?)
    }

    private var otpListener: OtpListener? = null

    private val otpLength: Int

    @JvmField
    val editText: EditText = EditText(context)

    /** The paste popup, while one is shown over the field; whoever shows it sets it here. */
    @JvmField
    var pastePopup: PopupWindow? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.otp_length))
        otpLength = typedArray.getInt(0, DEFAULT_OTP_LENGTH).takeIf { it > 0 } ?: DEFAULT_OTP_LENGTH
        typedArray.recycle()
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.filters = arrayOf(InputFilter.LengthFilter(otpLength))
        editText.gravity = Gravity.CENTER
        editText.isSingleLine = true
        addView(editText, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (isOtpComplete) otpListener?.onOtpEntered(otp)
            }
        })
    }

    fun setOtpListener(listener: OtpListener?) {
        otpListener = listener
    }

    /** The typed code, or null while nothing is typed. */
    val otp: String?
        get() = editText.text?.toString()?.takeIf { it.isNotEmpty() }

    val isOtpComplete: Boolean
        get() = (editText.text?.length ?: 0) == otpLength

    val isComplete: Boolean
        get() = isOtpComplete

    fun clearOtp() {
        editText.text?.clear()
    }

    /** Clears the code and puts the cursor back in the field, ready for a fresh code. */
    fun resetOtp() {
        clearOtp()
        editText.requestFocus()
    }

    /** The same as [resetOtp]. */
    fun reset() {
        resetOtp()
    }

    /** Starts taking a fresh code: the field is emptied and gets the cursor. */
    fun startListening() {
        resetOtp()
    }

    /** The keyboard's "done" key: hands a complete code to the listener, otherwise nothing. */
    fun handleDoneAction() {
        if (isOtpComplete) otpListener?.onOtpEntered(otp)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        editText.setOnClickListener(l)
    }

    companion object {
        private const val DEFAULT_OTP_LENGTH = 6
    }
}
