package com.application.zomato.otpBottomSheet

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.brandreferral.view.DispatchingClickListener
import com.application.zomato.feedingindia.cartPage.domain.LiveDataDispatchObserver
import com.application.zomato.genericHeaderFragmentComponents.ActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The OTP sheet an [OtpBottomSheetData] action opens: the user types the code sent to them and
 * submits it with the bottom button (its API call gets the code and the data's post params), or
 * asks for a new code once the resend wait has run out (counted down on the resend button).
 */
class OTPBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val KEY_DATA = "otp_bottom_sheet_data"

        @JvmStatic
        fun newInstance(data: OtpBottomSheetData?): OTPBottomSheet = OTPBottomSheet().apply {
            arguments = Bundle().apply { putSerializable(KEY_DATA, data) }
        }

        /** Shows [text] on [button] as a [type] button of [size], enabled or not. */
        @JvmStatic
        fun updateButtonState(button: ZButtonWithLoader, enabled: Boolean, type: String, size: String, text: String) {
            button.setButtonData(ButtonData().apply {
                this.type = type
                this.size = size
                this.text = text
            })
            button.setButtonEnabled(enabled)
        }
    }

    /** The sheet's content, as the action carried it. */
    var otpBottomSheetData: OtpBottomSheetData? = null

    /** Counts down the resend wait. */
    val viewModel: OtpBottomSheetViewModel by lazy {
        ViewModelProvider(this)[OtpBottomSheetViewModel::class.java]
    }

    lateinit var otpEditText: EditText
    lateinit var resendOTPButton: ZButtonWithLoader
    lateinit var submitButton: ZButtonWithLoader

    /** Shown before the seconds left on the resend button. */
    var resendPrefix: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        otpBottomSheetData = arguments?.getSerializable(KEY_DATA) as? OtpBottomSheetData
        resendPrefix = otpBottomSheetData?.otpSnippetData?.resendPrefix
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val data = otpBottomSheetData
        root.addView(TextView(context).apply {
            text = data?.title?.text
            textSize = 18f
            visibility = if (data?.title?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        })
        root.addView(TextView(context).apply {
            text = data?.subtitle?.text
            visibility = if (data?.subtitle?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        })
        otpEditText = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            gravity = Gravity.CENTER
            data?.otpSnippetData?.otpLength?.takeIf { it > 0 }?.let { filters = arrayOf(InputFilter.LengthFilter(it)) }
        }
        root.addView(otpEditText)
        resendOTPButton = ZButtonWithLoader(context)
        root.addView(resendOTPButton)
        submitButton = ZButtonWithLoader(context)
        root.addView(submitButton)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = otpBottomSheetData
        resendOTPButton.setButtonData(data?.otpSnippetData?.otpButtonData)
        resendOTPButton.setOnClickListener(ActionClickListener(this, 13))
        submitButton.setButtonData(data?.bottomButton?.buttonData)
        submitButton.setOnClickListener(DispatchingClickListener(this, 20))
        viewModel.resendTimer.observe(viewLifecycleOwner, LiveDataDispatchObserver(this, 13))
        viewModel.startResendTimer(data?.otpSnippetData?.resendTimer ?: 0L)
    }
}
